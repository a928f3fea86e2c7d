// Stand-in for Minecraft 1.12.2's GlStateManager (stubs/, see README): it draws nothing and only
// keeps the id of the texture bound last.
package net.minecraft.client.renderer;

public class GlStateManager {
	public static int boundTexture;

	public static void func_179094_E() {
	}

	public static void func_179121_F() {
	}

	public static void func_179147_l() {
	}

	public static void func_179084_k() {
	}

	public static void func_179112_b(int src, int dst) {
	}

	public static void func_179109_b(float x, float y, float z) {
	}

	public static void func_179152_a(float x, float y, float z) {
	}

	public static void func_179131_c(float red, float green, float blue, float alpha) {
	}

	public static void func_179144_i(int texture) {
		boundTexture = texture;
	}

	public static void func_179090_x() {
	}

	public static void func_179098_w() {
	}
}
