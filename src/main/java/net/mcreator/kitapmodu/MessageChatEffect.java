/*
 * Carries an effect key, a language code, a sound name and a chat flag from a client to the
 * server. There the nested handler relays the effect to every other player and, when the chat flag
 * is on, posts a chat line picked by the key to all players. The four fields are written and read
 * in one fixed order, so fromBytes and toBytes must change together. A stop key bumps a shared
 * counter, and that cancels any delayed line still waiting from the fault key, which a background
 * thread posts after a 14 second wait.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client gönderdiğinde sunucuda çalışır: Ekran etkisini diğer oyunculara yayınlar,
 * sonra chatEnabled ise sunucu ortasına renkli Undertale benzeri satırlarla mesaj atar.
 */
public class MessageChatEffect implements IMessage {

	/**
	 * The effect selector; the handler matches it case-sensitively against fixed strings and
	 * treats null as empty.
	 */
	private String key;
	/**
	 * Only the exact value EN selects English text; any other value, empty included, gives
	 * Turkish.
	 */
	private String lang;
	private String soundName;
	/**
	 * When false, the effect is still relayed to other players but no chat line is posted.
	 */
	private boolean chatEnabled;

	public MessageChatEffect() {
	}

	public MessageChatEffect(String key, String lang, String soundName, boolean chatEnabled) {
		this.key = key;
		this.lang = lang;
		this.soundName = soundName;
		this.chatEnabled = chatEnabled;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads in the same order toBytes writes; reordering either side misaligns every field
		// after the change.
		this.key = ByteBufUtils.readUTF8String(buf);
		this.lang = ByteBufUtils.readUTF8String(buf);
		this.soundName = ByteBufUtils.readUTF8String(buf);
		this.chatEnabled = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// Null fields are sent as empty strings, so a decoded message holds empty text rather than
		// null.
		ByteBufUtils.writeUTF8String(buf, key == null ? "" : key);
		ByteBufUtils.writeUTF8String(buf, lang == null ? "" : lang);
		ByteBufUtils.writeUTF8String(buf, soundName == null ? "" : soundName);
		buf.writeBoolean(chatEnabled);
	}

	public static class Handler implements IMessageHandler<MessageChatEffect, IMessage> {

		public Handler() {
		}

		/** Fault'un gecikmeli satırını iptal etmek için nesil sayısı; her stop'ta artar. */
		private static final AtomicInteger CANCEL_GENERATION = new AtomicInteger();

		/**
		 * A null server makes this a no-op.
		 */
		private static void broadcastToOthers(MinecraftServer server, EntityPlayerMP sender, MessagePlayEffectClient effect) {
			if (server == null) {
				return;
			}
			for (EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
				// Players are matched by the id from func_110124_au, so only the sender is skipped
				// and each other player gets one copy of the effect.
				if (other.func_110124_au().equals(sender.func_110124_au())) {
					continue;
				}
				KitapNetwork.INSTANCE.sendTo(effect, other);
			}
		}

		/** name null veya boşsa adsız satır; aksi halde ad rengiyle ": mesaj". */
		private static void sendLine(MinecraftServer server, String name, TextFormatting color, String text) {
			if (server == null) {
				return;
			}
			ITextComponent full;
			if (name != null && !name.isEmpty()) {
				TextComponentString nameComp = new TextComponentString(name);
				nameComp.func_150256_b().func_150238_a(color);
				TextComponentString sep = new TextComponentString(": ");
				sep.func_150256_b().func_150238_a(TextFormatting.GRAY);
				TextComponentString msgComp = new TextComponentString(text);
				msgComp.func_150256_b().func_150238_a(TextFormatting.WHITE);
				// With a name, the root text is empty and holds three children, so each part keeps
				// its own color; for example, a name in yellow gives a yellow name, a gray ": "
				// and the message in white.
				full = new TextComponentString("");
				full.func_150257_a(nameComp);
				full.func_150257_a(sep);
				full.func_150257_a(msgComp);
			} else {
				// Without a name, the whole line takes the given color.
				full = new TextComponentString(text);
				full.func_150256_b().func_150238_a(color);
			}
			server.func_184103_al().func_148539_a(full);
		}

		/**
		 * GLICHTT efektinde sunucuya gönderilen 3 teşekkür satırı; son satırdaki bağlantı tıklanabilir.
		 */
		private static void sendGlichtThanks(MinecraftServer server, boolean en) {
			if (server == null) {
				return;
			}
			// Satır 1: teşekkür + sanatçı adı (altı çizili, bold)
			TextComponentString line1a = new TextComponentString(en ? "THANK YOU" : "TEŞEKKÜRLER");
			line1a.func_150256_b().func_150238_a(TextFormatting.YELLOW);
			line1a.func_150256_b().func_150227_a(true);
			TextComponentString sep1 = new TextComponentString(" ");
			TextComponentString line1b = new TextComponentString("ARTIST42");
			line1b.func_150256_b().func_150238_a(TextFormatting.YELLOW);
			line1b.func_150256_b().func_150227_a(true);
			line1b.func_150256_b().func_150228_d(true);
			TextComponentString line1 = new TextComponentString("");
			line1.func_150257_a(line1a);
			line1.func_150257_a(sep1);
			line1.func_150257_a(line1b);

			// Satır 2: italik teşekkür metni (ikinci parça bold)
			TextComponentString line2a = new TextComponentString(en ? "For letting us use your music." : "Müziğini koymana izin verdiğin için");
			line2a.func_150256_b().func_150238_a(TextFormatting.GOLD);
			line2a.func_150256_b().func_150217_b(true);
			TextComponentString sep2 = new TextComponentString(" ");
			TextComponentString line2b = new TextComponentString(en ? "We appreciate it" : "Teşekkür ederiz");
			line2b.func_150256_b().func_150238_a(TextFormatting.GOLD);
			line2b.func_150256_b().func_150217_b(true);
			line2b.func_150256_b().func_150227_a(true);
			TextComponentString line2 = new TextComponentString("");
			line2.func_150257_a(line2a);
			line2.func_150257_a(sep2);
			line2.func_150257_a(line2b);

			// Satır 3: tıklanınca kanal sayfasını açan bağlantı
			TextComponentString line3a = new TextComponentString("Youtube:");
			line3a.func_150256_b().func_150238_a(TextFormatting.RED);
			TextComponentString sep3 = new TextComponentString(" ");
			TextComponentString line3b = new TextComponentString("Artist42");
			line3b.func_150256_b().func_150238_a(TextFormatting.DARK_RED);
			line3b.func_150256_b().func_150217_b(true);
			line3b.func_150256_b().func_150228_d(true);
			line3b.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.youtube.com/@SampleArtistChannel"));
			TextComponentString line3 = new TextComponentString("");
			line3.func_150257_a(line3a);
			line3.func_150257_a(sep3);
			line3.func_150257_a(line3b);

			// The three lines go out as separate chat messages, in this order.
			server.func_184103_al().func_148539_a(line1);
			server.func_184103_al().func_148539_a(line2);
			server.func_184103_al().func_148539_a(line3);
		}

		@Override
		public IMessage onMessage(MessageChatEffect message, MessageContext ctx) {
			// The work runs in a lambda handed to the sender's world, not directly here; null is
			// returned because no reply message is sent.
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_71121_q().func_152344_a(() -> {
					MinecraftServer server = player.func_184102_h();
					// Any lang other than EN, empty included, selects the Turkish strings.
					boolean en = "EN".equals(message.lang);
					String key = message.key == null ? "" : message.key;

					// Stop increments the counter first, so any fault line still waiting is
					// dropped, then tells the other players to stop; it ignores chatEnabled and
					// posts no chat.
					if ("stop".equals(key)) {
						CANCEL_GENERATION.incrementAndGet();
						broadcastToOthers(server, player, new MessagePlayEffectClient("", "stop", message.lang));
						return;
					}

					// Etkiyi gönderen dışındaki oyunculara yayınla
					broadcastToOthers(server, player, new MessagePlayEffectClient(message.soundName, key, message.lang));
					if (!message.chatEnabled) {
						return;
					}
					if ("finale".equals(key)) {
						sendLine(server, "Chara", TextFormatting.DARK_RED, en ? "7 souls... Enough to break the barrier, huh?" : "7 ruh.. Bariyeri kırmak için yeterli ha?");
					} else if ("chara".equals(key)) {
						sendLine(server, "Chara", TextFormatting.DARK_RED, en ? "Greetings... I am Chara" : "Selamlar.. ben Chara");
					} else if ("spider".equals(key)) {
						sendLine(server, "Muffet", TextFormatting.DARK_PURPLE, en ? "Ah dearie... rest assured, a fine price was paid for your soul!" : "Ah canım emin ol ki ruhuna çok para ödendi!");
					} else if ("paradox".equals(key)) {
						sendLine(server, "Sans", TextFormatting.YELLOW, en ? "Kid... what are you looking at?" : "Evlat.. Sen nereye bakıyorsun?");
					} else if ("darker".equals(key)) {
						sendLine(server, "Gaster", TextFormatting.BLACK, en ? "I am planning a new future with you." : "Sizinle yeni bir gelecek kurmayı planlıyorum");
					} else if ("metal".equals(key)) {
						sendLine(server, "Mettaton", TextFormatting.GRAY, en ? "I can defeat you even without my hands!" : "Seni ellerim olmadan da yenebilirim!");
					} else if ("hopes".equals(key)) {
						sendLine(server, "Asriel Dreemurr", TextFormatting.WHITE, en ? "Hold on to your hope." : "Umudunu yanında tut");
					} else if ("bone".equals(key)) {
						sendLine(server, "Papyrus", TextFormatting.GOLD, en ? "HEY HUMAN! I WILL CAPTURE YOU FOR UNDYNE AND BECOME A ROYAL GUARDSMAN TOO!!" : "HEY \u0130NSAN! SEN\u0130 UNDYNE'A TESL\u0130M EDECE\u011e\u0130M VE BEN DE B\u0130R KRAL\u0130YET MUHAF\u0131ZI OLACA\u011e\u0130M!!");
					} else if ("glictht".equals(key)) {
						sendGlichtThanks(server, en);
					} else if ("fault".equals(key)) {
						// Captures the counter now; after the wait, the line is posted only if no
						// stop has changed the counter. For example, 3 is captured, a stop at 5 s
						// makes it 4, and the check at 14 s finds 3 != 4 and drops the line.
						final int generation = CANCEL_GENERATION.get();
						Thread delayThread = new Thread(() -> {
							try {
								Thread.sleep(14000);
							} catch (InterruptedException ignored) {
							}
							// An interrupted sleep is ignored, so the thread still goes on to this
							// check, only earlier.
							if (server != null) {
								// Posting goes back through the server's queue instead of running
								// on the background thread.
								server.func_152344_a(() -> {
									if (generation != CANCEL_GENERATION.get()) {
										return;
									}
									sendLine(server, "VHS Sans", TextFormatting.DARK_RED, en ? "It will be your" : "bu senin");
								});
							}
						}, "KitapmoduFaultDelay");
						// As a daemon, the thread does not keep the JVM alive if the server stops
						// during the wait.
						delayThread.setDaemon(true);
						delayThread.start();
					} else if ("determination".equals(key)) {
						// A null name takes the unnamed branch, so the whole line is gray with no
						// speaker.
						sendLine(server, null, TextFormatting.GRAY, en ? "Get up, this isn't you." : "Ayağa kalk sen bu değilsin");
					}
				});
			return null;
		}
	}
}
