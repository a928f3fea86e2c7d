// Stand-in for Minecraft 1.12.2's SoundCategory (stubs/, see README).
package net.minecraft.util;

public enum SoundCategory {
	MASTER
}
