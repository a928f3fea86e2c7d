// Stand-in for Minecraft 1.12.2's TextureManager (stubs/, see README): it loads a texture from the
// classpath once and reports one that is missing.
package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
	private final Set<ResourceLocation> seen = new HashSet<ResourceLocation>();

	/**
	 * Nothing is bound here, unlike the game's bindTexture.
	 */
	public void func_110577_a(ResourceLocation location) {
		if (!seen.add(location)) {
			return;
		}
		String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
		try (InputStream in = TextureManager.class.getResourceAsStream(path)) {
			if (in == null || ImageIO.read(in) == null) {
				throw new FileNotFoundException(path);
			}
		} catch (Exception e) {
			System.err.println("Failed to load texture: " + location + " (" + e + ")");
		}
	}
}
