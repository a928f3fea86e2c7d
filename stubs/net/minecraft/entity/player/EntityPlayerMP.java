// Stand-in for Minecraft 1.12.2's EntityPlayerMP (stubs/, see README). chat keeps the lines this
// player's chat shows, received the messages that reached this player's client.
package net.minecraft.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class EntityPlayerMP extends EntityPlayer {
	public final List<ITextComponent> chat = new CopyOnWriteArrayList<ITextComponent>();
	public final List<IMessage> received = new CopyOnWriteArrayList<IMessage>();
	public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
	private final MinecraftServer server;

	/**
	 * Joins the player list on creation; in the game that happens on login.
	 */
	public EntityPlayerMP(MinecraftServer server, String name) {
		super(name);
		this.server = server;
		server.func_184103_al().func_181057_v().add(this);
	}

	public WorldServer func_71121_q() {
		return server.field_71305_c;
	}

	public MinecraftServer func_184102_h() {
		return server;
	}

	@Override
	public void func_145747_a(ITextComponent message) {
		chat.add(message);
	}
}
