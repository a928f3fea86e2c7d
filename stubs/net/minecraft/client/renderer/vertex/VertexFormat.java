// Stand-in for Minecraft 1.12.2's VertexFormat (stubs/, see README).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
