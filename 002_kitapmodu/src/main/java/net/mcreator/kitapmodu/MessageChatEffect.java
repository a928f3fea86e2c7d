/*
 * Carries a speaker key and a language code from client to server. The handler maps the key to a
 * fixed speaker name, name colour and line of text, and broadcasts it to every player as one
 * coloured chat message. Both strings travel as UTF-8 in a fixed order, and all handler work is
 * deferred to the server thread.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * MessageChatEffect: Client → Server
 * Sunucu sohbete renkli ve dil duyarlı mesaj gönderir.
 */
public class MessageChatEffect implements IMessage {
    /**
     * Only the four keys tested in the handler produce output; matching is exact and
     * case-sensitive, so "Finale" is ignored.
     */
    private String key;   // "finale", "chara", "spider" veya "paradox"
    private String lang;  // "TR" veya "EN"

    public MessageChatEffect() {}
    public MessageChatEffect(String key, String lang) { this.key = key; this.lang = lang; }

    /**
     * Reads in the same order toBytes writes, key then language; swapping either side would mix
     * the two values.
     */
    @Override public void fromBytes(ByteBuf buf) {
        key  = ByteBufUtils.readUTF8String(buf);
        lang = ByteBufUtils.readUTF8String(buf);
    }
    @Override public void toBytes(ByteBuf buf) {
        // A null field is sent as an empty string, so after decoding both fields are non-null and
        // an unset key falls through to the unrecognized branch.
        ByteBufUtils.writeUTF8String(buf, key  == null ? "" : key);
        ByteBufUtils.writeUTF8String(buf, lang == null ? "" : lang);
    }

    public static class Handler implements IMessageHandler<MessageChatEffect, IMessage> {
        @Override
        public IMessage onMessage(MessageChatEffect message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // The lambda is queued as a scheduled task on the player's world so the server lookup
            // and chat broadcast run on the main server thread, not the network thread that called
            // onMessage.
            player.func_71121_q().func_152344_a(() -> {

                // Any value other than exactly "EN" selects the Turkish text; for example lang
                // "en" or "" gives the Turkish line.
                boolean en = "EN".equals(message.lang);
                String  name;
                net.minecraft.util.text.TextFormatting color;
                String  msg;

                if ("finale".equals(message.key)) {
                    // Finale: Chara konuşuyor — kırmızı isim
                    name  = "Chara";
                    color = net.minecraft.util.text.TextFormatting.DARK_RED;
                    msg   = en
                        ? "7 souls... Enough to break the barrier, huh?"
                        : "7 ruh.. Bariyeri kırmak için yeterli ha?";

                } else if ("chara".equals(message.key)) {
                    // Chara — kırmızı isim
                    name  = "Chara";
                    color = net.minecraft.util.text.TextFormatting.DARK_RED;
                    msg   = en
                        ? "Greetings... I am Chara"
                        : "Selamlar.. ben Chara";

                } else if ("spider".equals(message.key)) {
                    // Muffet sesi — mor isim
                    name  = "Muffet";
                    color = net.minecraft.util.text.TextFormatting.DARK_PURPLE;
                    msg   = en
                        ? "Ah dearie... rest assured, a fine price was paid for your soul!"
                        : "Ah canım emin ol ki ruhuna çok para ödendi!";

                } else if ("paradox".equals(message.key)) {
                    // Sans — sarı isim
                    name  = "Sans";
                    color = net.minecraft.util.text.TextFormatting.YELLOW;
                    msg   = en
                        ? "Kid... what are you looking at?"
                        : "Evlat.. Sen nereye bakıyorsun?";

                } else {
                    // Unknown key: nothing is built or sent.
                    return; // tanınmayan anahtar
                }

                // "İsim" kısmı — renkli
                net.minecraft.util.text.TextComponentString namePart =
                    new net.minecraft.util.text.TextComponentString(name);
                // Each part gets its own style colour and all three are appended as siblings of an
                // empty parent, so the colours stay separate: coloured name, gray ": ", white
                // text.
                namePart.func_150256_b().func_150238_a(color);

                // Ayraç: ": "
                net.minecraft.util.text.TextComponentString sep =
                    new net.minecraft.util.text.TextComponentString(": ");
                sep.func_150256_b().func_150238_a(net.minecraft.util.text.TextFormatting.GRAY);

                // Mesaj kısmı — beyaz
                net.minecraft.util.text.TextComponentString msgPart =
                    new net.minecraft.util.text.TextComponentString(msg);
                msgPart.func_150256_b().func_150238_a(net.minecraft.util.text.TextFormatting.WHITE);

                // Birleştir
                net.minecraft.util.text.TextComponentString full =
                    new net.minecraft.util.text.TextComponentString("");
                // Append order is display order: name, separator, message.
                full.func_150257_a(namePart);
                full.func_150257_a(sep);
                full.func_150257_a(msgPart);

                // Tüm oyunculara gönder
                net.minecraft.server.MinecraftServer srv = player.func_184102_h();
                if (srv != null) {
                    // Sends the assembled component to everyone in the server's player list, not
                    // only the sender.
                    srv.func_184103_al()
                       .func_148539_a(full);
                }
            });
            // No reply packet goes back to the client.
            return null;
        }
    }
}
