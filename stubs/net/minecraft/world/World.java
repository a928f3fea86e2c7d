// Stand-in for Minecraft 1.12.2's World (stubs/, see README).
package net.minecraft.world;

public class World {
	public final boolean field_72995_K;

	public World(boolean remote) {
		field_72995_K = remote;
	}
}
