// Stand-in for Minecraft 1.12.2's SoundHandler (stubs/, see README).
package net.minecraft.client.audio;

public class SoundHandler {
}
