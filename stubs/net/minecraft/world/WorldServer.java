// Stand-in for Minecraft 1.12.2's WorldServer (stubs/, see README).
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
	private final MinecraftServer server;

	public WorldServer(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public void func_152344_a(Runnable task) {
		server.func_152344_a(task);
	}
}
