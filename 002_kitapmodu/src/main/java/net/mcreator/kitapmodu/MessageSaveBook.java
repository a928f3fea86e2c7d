/*
 * Carries a book's text, a sign flag, an author and a title from client to server, where the
 * handler writes them into the NBT of the player's main-hand stack. Unsigned books can be saved
 * any number of times; once BookSigned is set, later saves are ignored. Signing also swaps the
 * held stack for the kitapmodu:imzalanmiskitap item carrying the same tag, with the title as
 * display name.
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
 * MessageSaveBook: Client → Server
 * Kitap metnini sunucu tarafında NBT'ye yazar, istenirse kitabı imzalar.
 */
public class MessageSaveBook implements IMessage {
    private String text;
    private boolean sign;
    private String author;
    private String title;

    public MessageSaveBook() {}
    public MessageSaveBook(String text, boolean sign, String author, String title) {
        this.text = text;
        this.sign = sign;
        this.author = author;
        this.title = title;
    }

    /**
     * Field order must mirror toBytes exactly: text, sign boolean, author, title.
     */
    @Override public void fromBytes(ByteBuf buf) {
        text = ByteBufUtils.readUTF8String(buf);
        sign = buf.readBoolean();
        author = ByteBufUtils.readUTF8String(buf);
        title = ByteBufUtils.readUTF8String(buf);
    }

    @Override public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, text == null ? "" : text);
        buf.writeBoolean(sign);
        ByteBufUtils.writeUTF8String(buf, author == null ? "" : author);
        ByteBufUtils.writeUTF8String(buf, title == null ? "" : title);
    }

    public static class Handler implements IMessageHandler<MessageSaveBook, IMessage> {
        @Override
        public IMessage onMessage(MessageSaveBook message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                ItemStack held = player.func_184614_ca();
                // With an empty main hand nothing is saved.
                if (held.func_190926_b()) return;

                NBTTagCompound tag = held.func_77978_p();
                // A stack without a tag gets a fresh compound, which is only attached once it is
                // set back on a stack below.
                if (tag == null) tag = new NBTTagCompound();

                // Zaten imzalanmışsa değiştirme
                boolean alreadySigned = tag.func_74767_n("BookSigned");

                // A missing key reads as false, so never-signed books pass; a signed book is left
                // untouched, text included.
                if (alreadySigned) {
                    return;
                }

                // İmzasız kitap - metni kaydet
                tag.func_74778_a("BookText", message.text == null ? "" : message.text);

                if (!message.sign) {
                    // İmzalamadan kaydet
                    held.func_77982_d(tag);
                    return;
                }

                // İmzalama işlemi
                tag.func_74757_a("BookSigned", true);
                tag.func_74778_a("BookAuthor", message.author == null ? "" : message.author);
                tag.func_74778_a("BookTitle", message.title == null ? "" : message.title);

                // Eldeki kitabı imzalı kitapla değiştir
                Item newItem = Item.field_150901_e.func_82594_a(new ResourceLocation("kitapmodu", "imzalanmiskitap"));
                if (newItem != null) {
                    // This new stack has a count of one, so putting it in the main hand replaces
                    // the whole held stack.
                    ItemStack newStack = new ItemStack(newItem);
                    newStack.func_77982_d(tag);
                    // A null or empty title keeps the item's default name, while BookTitle is
                    // still stored as "".
                    if (message.title != null && !message.title.isEmpty()) {
                        newStack.func_151001_c(message.title);
                    }
                    player.func_184611_a(EnumHand.MAIN_HAND, newStack);
                } else {
                    // Fallback - aynı kitabı güncelle
                    held.func_77982_d(tag);
                    if (message.title != null && !message.title.isEmpty()) {
                        held.func_151001_c(message.title);
                    }
                }
            });
            return null;
        }
    }
}
