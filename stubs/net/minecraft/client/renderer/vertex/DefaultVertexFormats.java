// Stand-in for Minecraft 1.12.2's DefaultVertexFormats (stubs/, see README).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	public static final VertexFormat field_181707_g = new VertexFormat();
	public static final VertexFormat field_181706_f = new VertexFormat();
}
