// Stand-in for Minecraft 1.12.2's Container (stubs/, see README): detectAndSendChanges runs the
// stand-in game's sync to the client.
package net.minecraft.inventory;

public class Container {
	public Runnable sync = () -> {
	};

	public void func_75142_b() {
		sync.run();
	}
}
