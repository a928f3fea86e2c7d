// Stand-in for Minecraft 1.12.2's Sound (stubs/, see README).
package net.minecraft.client.audio;

public class Sound {
}
