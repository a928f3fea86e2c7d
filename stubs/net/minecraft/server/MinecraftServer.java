// Stand-in for Minecraft 1.12.2's server (stubs/, see README): a scheduled task runs at once, one
// at a time, as on the server's thread.
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
	public final WorldServer field_71305_c = new WorldServer(this);
	private final PlayerList playerList = new PlayerList();

	public PlayerList func_184103_al() {
		return playerList;
	}

	public synchronized void func_152344_a(Runnable task) {
		task.run();
	}
}
