// Stand-in for Forge's SimpleNetworkWrapper (stubs/, see README): a message is written with its
// discriminator, read back into a fresh instance and handed to the handler registered for it on
// the side it goes to. Every player's client is this process; sendTo also notes what reached it.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Delivers each message at once on the caller's thread, unlike Forge, which sends it over the
 * network and handles it on a network thread.
 */
public class SimpleNetworkWrapper {
	private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
	private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
	private final Map<Integer, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<Integer, IMessageHandler<IMessage, IMessage>>();
	private final Map<Integer, Side> sides = new HashMap<Integer, Side>();

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
			Class<REQ> type, int discriminator, Side side) {
		try {
			handlers.put(discriminator, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		discriminators.put(type, discriminator);
		types.put(discriminator, type);
		sides.put(discriminator, side);
	}

	public void sendToServer(IMessage message) {
		deliver(message, Side.SERVER, Minecraft.func_71410_x().field_71439_g.serverPlayer);
	}

	public void sendTo(IMessage message, EntityPlayerMP player) {
		player.received.add(deliver(message, Side.CLIENT, player));
	}

	private IMessage deliver(IMessage message, Side side, EntityPlayerMP player) {
		Integer discriminator = discriminators.get(message.getClass());
		if (discriminator == null) {
			throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
		}
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);
		int id = buf.readUnsignedByte();
		if (sides.get(id) != side) {
			throw new IllegalStateException("no handler on the " + side + " side for " + types.get(id).getName());
		}
		try {
			IMessage copy = types.get(id).newInstance();
			copy.fromBytes(buf);
			// A handler's reply is dropped here, whereas Forge sends a non-null reply back.
			handlers.get(id).onMessage(copy, new MessageContext(side, side == Side.SERVER ? player.field_71135_a : null));
			return copy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
