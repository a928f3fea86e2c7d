/*
 * Sends a book's text, a sign flag, the author, the title and a chat flag from a client to the
 * server. The handler writes them into the tag of the kitapmodu:kitap stack in the main hand. A
 * plain save updates only the text and the chat flag. A sign request also stores the author and
 * title, marks the book signed and swaps it for the imzalanmiskitap item, and a book already
 * marked signed is left unchanged. Fields are written and read in one fixed order.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * İstemci kitabı kaydettiğinde (veya kilitlediğinde) gönderilir; sunucu aynı el öğesini günceller.
 * Kilitlenince (sign=true) eşyayı imzalanmiskitap'a çevirir.
 */
public class MessageSaveBook implements IMessage {

	private String text;
	private boolean sign;
	private String author;
	private String title;
	private boolean chatEnabled;

	public MessageSaveBook() {
	}

	public MessageSaveBook(String text, boolean sign, String author, String title, boolean chatEnabled) {
		this.text = text;
		this.sign = sign;
		this.author = author;
		this.title = title;
		this.chatEnabled = chatEnabled;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.text = ByteBufUtils.readUTF8String(buf);
		this.sign = buf.readBoolean();
		this.author = ByteBufUtils.readUTF8String(buf);
		this.title = ByteBufUtils.readUTF8String(buf);
		this.chatEnabled = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, text == null ? "" : text);
		buf.writeBoolean(sign);
		ByteBufUtils.writeUTF8String(buf, author == null ? "" : author);
		ByteBufUtils.writeUTF8String(buf, title == null ? "" : title);
		buf.writeBoolean(chatEnabled);
	}

	public static class Handler implements IMessageHandler<MessageSaveBook, IMessage> {

		public Handler() {
		}

		@Override
		public IMessage onMessage(MessageSaveBook message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_71121_q().func_152344_a(() -> {
					ItemStack stack = player.func_184614_ca();
					// Does nothing unless the main-hand stack is non-empty and is exactly the
					// kitapmodu:kitap item, so a message that arrives after the player switched
					// items is ignored.
					if (stack.func_190926_b() || stack.func_77973_b() != Item.field_150901_e.func_82594_a(new ResourceLocation("kitapmodu", "kitap"))) {
						return;
					}
					// Works on a copy of the tag, or on a new one when the stack has none, so the
					// stack is unchanged until the tag is set back.
					NBTTagCompound nbt = stack.func_77978_p() != null ? stack.func_77978_p().func_74737_b() : new NBTTagCompound();
					// A missing key reads as false, so a fresh book counts as unsigned.
					boolean alreadySigned = nbt.func_74767_n("BookSigned");
					if (alreadySigned) {
						return;
					}
					nbt.func_74778_a("BookText", message.text == null ? "" : message.text);
					nbt.func_74757_a("ChatEnabled", message.chatEnabled);
					// A save without signing stores the tag on the same stack and ends here.
					if (!message.sign) {
						stack.func_77982_d(nbt);
						player.field_71069_bz.func_75142_b();
						return;
					}
					nbt.func_74757_a("BookSigned", true);
					nbt.func_74778_a("BookAuthor", message.author == null ? "" : message.author);
					nbt.func_74778_a("BookTitle", message.title == null ? "" : message.title);
					// If this item is not registered, the lookup yields null, and the tag,
					// BookSigned included, goes onto the existing stack instead.
					Item signedItem = Item.field_150901_e.func_82594_a(new ResourceLocation("kitapmodu", "imzalanmiskitap"));
					if (signedItem != null) {
						ItemStack newStack = new ItemStack(signedItem);
						newStack.func_77982_d(nbt);
						// An empty or null title leaves the item's default name.
						if (message.title != null && !message.title.isEmpty()) {
							newStack.func_151001_c(message.title);
						}
						// Replaces the main-hand stack with the new item carrying the copied tag.
						player.func_184611_a(EnumHand.MAIN_HAND, newStack);
					} else {
						stack.func_77982_d(nbt);
						if (message.title != null && !message.title.isEmpty()) {
							stack.func_151001_c(message.title);
						}
					}
					player.field_71069_bz.func_75142_b();
				});
			return null;
		}
	}
}
