// Stand-in for Minecraft 1.12.2's client (stubs/, see README): it holds the open screen, the font,
// the player and the textures, and renders nothing.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
	private static Minecraft instance;
	public int field_71443_c = 1280, field_71440_d = 720;
	public FontRenderer field_71466_p = new FontRenderer();
	public EntityPlayerSP field_71439_g;
	public GuiScreen field_71462_r;
	private final TextureManager textureManager = new TextureManager();

	public Minecraft(EntityPlayerSP player) {
		field_71439_g = player;
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	/**
	 * The old screen gets no close call here, unlike Minecraft's.
	 */
	public void func_147108_a(GuiScreen screen) {
		field_71462_r = screen;
		if (screen != null) {
			ScaledResolution sr = new ScaledResolution(this);
			screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
		}
	}
}
