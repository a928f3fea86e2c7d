/*
 * Checks that the bold style bit widens a glyph and that drawing a letter binds the cached glyph
 * texture, whose pixels contain visible ink.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.GlStateManager;

class GlyphFontRendererTest {
	@Test
	void boldIsWiderThanPlain() {
		assertTrue(GlyphFontRenderer.charWidth("C", 1, 'm') > GlyphFontRenderer.charWidth("C", 0, 'm'));
	}

	@Test
	void drawnLetterIsATextureWithInk() {
		GlyphFontRenderer.drawChar("P", 0, 'W', 0, 0, 0);
		GlyphFontRenderer.Glyph glyph = GlyphFontRenderer.glyph("P", 0, 'W');
		// Equality shows that drawChar and glyph use the same cached entry.
		assertEquals(glyph.texture.func_110552_b(), GlStateManager.boundTexture);
		// The top byte of each ARGB pixel is alpha; at least one pixel must be more than half
		// opaque.
		assertTrue(Arrays.stream(glyph.texture.func_110565_c()).anyMatch(argb -> (argb >>> 24) > 128));
	}
}
