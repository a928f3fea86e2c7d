/*
 * Carries a sound name, an effect key and a language from the server to clients, so that one
 * player's effect plays for the others. The client handler drops any message not received on the
 * client side and passes the rest to ClientEffectHandler. Fields are written and read in one fixed
 * order, and null is sent as an empty string.
 */
package net.mcreator.kitapmodu;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Sunucudan gelen: Ekran etkisini diğer oyuncularda çalıştırmak için.
 */
public class MessagePlayEffectClient implements IMessage {

	private String soundName;
	private String key;
	private String lang;

	public MessagePlayEffectClient() {
	}

	public MessagePlayEffectClient(String soundName, String key, String lang) {
		this.soundName = soundName;
		this.key = key;
		this.lang = lang;
	}

	public String getSoundName() {
		return soundName;
	}

	public String getKey() {
		return key;
	}

	public String getLang() {
		return lang;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Must keep the same order as toBytes: sound, key, language.
		this.soundName = ByteBufUtils.readUTF8String(buf);
		this.key = ByteBufUtils.readUTF8String(buf);
		this.lang = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, soundName == null ? "" : soundName);
		ByteBufUtils.writeUTF8String(buf, key == null ? "" : key);
		ByteBufUtils.writeUTF8String(buf, lang == null ? "" : lang);
	}

	public static class Handler implements IMessageHandler<MessagePlayEffectClient, IMessage> {

		public Handler() {
		}

		@Override
		public IMessage onMessage(MessagePlayEffectClient message, MessageContext ctx) {
			// Ensures ClientEffectHandler is only reached when the message is handled on the
			// client side.
			if (ctx.side != Side.CLIENT) {
				return null;
			}
			ClientEffectHandler.handle(message);
			// Null means no reply message is sent back.
			return null;
		}
	}
}
