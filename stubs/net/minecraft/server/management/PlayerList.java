// Stand-in for Minecraft 1.12.2's PlayerList (stubs/, see README): a chat line goes to every
// player and to the console.
package net.minecraft.server.management;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
	private final List<EntityPlayerMP> players = new CopyOnWriteArrayList<EntityPlayerMP>();

	public List<EntityPlayerMP> func_181057_v() {
		return players;
	}

	public void func_148539_a(ITextComponent message) {
		System.out.println("[Server] " + message.func_150260_c());
		for (EntityPlayerMP player : players) {
			player.func_145747_a(message);
		}
	}
}
