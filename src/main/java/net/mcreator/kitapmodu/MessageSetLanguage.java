/*
 * Sends a language code from client to server, where it is stored as BookLang on the main-hand
 * stack and the display name of an unsigned book is adjusted. Only stacks whose item registry
 * namespace is kitapmodu are changed.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageSetLanguage implements IMessage {
    private String lang;
    public MessageSetLanguage() {}
    public MessageSetLanguage(String lang) { this.lang = lang; }
    @Override public void fromBytes(ByteBuf buf) { lang = ByteBufUtils.readUTF8String(buf); }
    @Override public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, lang == null ? "" : lang);
    }

    public static class Handler implements IMessageHandler<MessageSetLanguage, IMessage> {
        @Override
        public IMessage onMessage(MessageSetLanguage message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                ItemStack held = player.func_184614_ca();
                // With an empty hand or an item from another namespace, nothing is written.
                if (held.func_190926_b() || !"kitapmodu".equals(held.func_77973_b().getRegistryName().func_110624_b())) return;

                // NBT güncelle
                NBTTagCompound nbt = held.func_77978_p();
                if (nbt == null) nbt = new NBTTagCompound();
                // After decoding, lang is a string and never null, because toBytes sends null as
                // "", so "TR" is stored only when the handler gets a message built directly with
                // null.
                nbt.func_74778_a("BookLang", message.lang == null ? "TR" : message.lang);
                held.func_77982_d(nbt);

                // İmzasız kitabın adını dile göre ayarla
                boolean signed = nbt.func_74767_n("BookSigned");
                // "EN" names an unsigned book "Advanced Book"; any other code removes a custom
                // name from it, and signed books keep their title either way.
                if ("EN".equals(message.lang)) {
                    if (!signed) {
                        held.func_151001_c("Advanced Book");
                    }
                } else {
                    if (!signed && held.func_82837_s()) {
                        held.func_135074_t();
                    }
                }
            });
            return null;
        }
    }
}
