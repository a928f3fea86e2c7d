// Stand-in for Minecraft 1.12.2's DynamicTexture (stubs/, see README): it keeps the image's pixels
// and a texture id; nothing is uploaded.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

public class DynamicTexture {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final int[] data;
	private final int id = NEXT_ID.getAndIncrement();

	public DynamicTexture(BufferedImage image) {
		data = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	public int[] func_110565_c() {
		return data;
	}

	public int func_110552_b() {
		return id;
	}
}
