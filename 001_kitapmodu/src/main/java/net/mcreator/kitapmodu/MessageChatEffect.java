/*
 * Sends a chat line request from the client as two strings, a key and a language code, and turns
 * it on the server into one styled chat line. toBytes writes key then lang, and fromBytes must
 * read them back in that same order. The Handler maps each known key to a speaker, a color and one
 * fixed line, and sendLine builds and sends it. Any key that matches no branch sends nothing.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageChatEffect implements IMessage {
    private String key;
    private String lang;

    public MessageChatEffect() {}

    public MessageChatEffect(String key, String lang) {
        this.key = key;
        this.lang = lang;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.key = ByteBufUtils.readUTF8String(buf);
        this.lang = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Null fields are written as empty strings, so the receiver never sees null: an empty lang
        // selects the non-English lines, and an empty key matches no branch.
        ByteBufUtils.writeUTF8String(buf, key == null ? "" : key);
        ByteBufUtils.writeUTF8String(buf, lang == null ? "" : lang);
    }

    public static class Handler implements IMessageHandler<MessageChatEffect, IMessage> {
        private static void sendLine(MinecraftServer server, String name, TextFormatting color, String text) {
            if (server == null) return;

            TextComponentString full;
            if (name != null && !name.isEmpty()) {
                TextComponentString nameComp = new TextComponentString(name);
                nameComp.func_150256_b().func_150238_a(color);

                TextComponentString sep = new TextComponentString(": ");
                sep.func_150256_b().func_150238_a(TextFormatting.GRAY);

                TextComponentString msgComp = new TextComponentString(text);
                msgComp.func_150256_b().func_150238_a(TextFormatting.WHITE);

                full = new TextComponentString("");
                full.func_150257_a(nameComp);
                full.func_150257_a(sep);
                full.func_150257_a(msgComp);
            } else {
                full = new TextComponentString(text);
                full.func_150256_b().func_150238_a(color);
            }

            // The finished line goes to the server's player list rather than back to the sender
            // alone.
            server.func_184103_al().func_148539_a(full);
        }

        @Override
        public IMessage onMessage(MessageChatEffect message, MessageContext ctx) {
            // The sender comes from the server-side handler, so this handler expects messages
            // arriving on the server.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The key lookup and the sending run as a task queued through the player's world, not
            // directly inside onMessage.
            player.func_71121_q().func_152344_a(() -> {
                // Only the exact string "EN" selects English. Any other value, including "en" or
                // "", selects the other line.
                boolean en = "EN".equals(message.lang);

                MinecraftServer server = player.func_184102_h();

                if ("finale".equals(message.key)) {
                    sendLine(server, "Chara", TextFormatting.DARK_RED,
                            en ? "7 souls... Enough to break the barrier, huh?" :
                                    "7 ruh.. Bariyeri kırmak için yeterli ha?");
                } else if ("chara".equals(message.key)) {
                    sendLine(server, "Chara", TextFormatting.DARK_RED,
                            en ? "Greetings... I am Chara" :
                                    "Selamlar.. ben Chara");
                } else if ("spider".equals(message.key)) {
                    sendLine(server, "Muffet", TextFormatting.DARK_PURPLE,
                            en ? "Ah dearie... rest assured, a fine price was paid for your soul!" :
                                    "Ah canım emin ol ki ruhuna çok para ödendi!");
                } else if ("paradox".equals(message.key)) {
                    sendLine(server, "Sans", TextFormatting.YELLOW,
                            en ? "Kid... what are you looking at?" :
                                    "Evlat.. Sen nereye bakıyorsun?");
                } else if ("darker".equals(message.key)) {
                    sendLine(server, "Gaster", TextFormatting.BLACK,
                            en ? "I am planning a new future with you." :
                                    "Sizinle yeni bir gelecek kurmayı planlıyorum");
                } else if ("metal".equals(message.key)) {
                    sendLine(server, "Mettaton", TextFormatting.GRAY,
                            en ? "I can defeat you even without my hands!" :
                                    "Seni ellerim olmadan da yenebilirim!");
                } else if ("hopes".equals(message.key)) {
                    sendLine(server, "Asriel Dreemurr", TextFormatting.WHITE,
                            en ? "Hold on to your hope." :
                                    "Umudunu yanında tut");
                } else if ("bone".equals(message.key)) {
                    sendLine(server, "Papyrus", TextFormatting.GOLD,
                            en ? "HEY HUMAN! I WILL CAPTURE YOU FOR UNDYNE AND BECOME A ROYAL GUARDSMAN TOO!!" :
                                    "HEY İNSAN! SENİ UNDYNE'A TESLİM EDECEĞİM VE BEN DE BİR KRALİYET MUHAFIZI OLACAĞIM!!");
                } else if ("fault".equals(message.key)) {
                    // This key alone is delayed. A separate thread waits 13.5 seconds and then
                    // queues the send back on the server, so the queued task itself does not
                    // stall. An interrupted sleep sends the line early instead of dropping it.
                    Thread delayThread = new Thread(() -> {
                        try {
                            Thread.sleep(13500L);
                        } catch (InterruptedException ignored) {}

                        if (server != null) {
                            server.func_152344_a(() ->
                                    sendLine(server, "VHS Sans", TextFormatting.DARK_RED,
                                            en ? "It will be your" : "bu senin")
                            );
                        }
                    }, "KitapmoduFaultDelay");
                    // As a daemon thread, the wait does not keep the JVM alive if the server stops
                    // mid-delay.
                    delayThread.setDaemon(true);
                    delayThread.start();
                } else if ("determination".equals(message.key)) {
                    // A null name makes sendLine print only the text, all in gray, with no speaker
                    // prefix.
                    sendLine(server, null, TextFormatting.GRAY,
                            en ? "Get up, this isn't you." : "Ayağa kalk sen bu değilsin");
                }
            });
            // Returning null sends no reply.
            return null;
        }
    }
}
