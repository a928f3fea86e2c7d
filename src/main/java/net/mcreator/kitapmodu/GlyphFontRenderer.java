package net.mcreator.kitapmodu;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.DynamicTexture;

/**
 * Kitabin ek yazi tipleri ("C" Comic Sans, "P" Pirata One): her harf bir kez java.awt ile dokuya
 * cizilir ve oyunun 9 piksellik satirina oturan bir dortgen olarak verilen renkte gosterilir.
 * Stil bitleri: 1 kalin, 2 yatik, 4 alt cizgi, 8 ustu cizili.
 */
public class GlyphFontRenderer {

	// Harfler daha keskin olsun diye GUI pikselinin bu kati cozunurlukte cizilir.
	private static final int SCALE = 4;
	/**
	 * Game text line height in GUI pixels; the font size is one less, times SCALE: 8 × 4 = 32 px.
	 */
	private static final int LINE_HEIGHT = 9;

	static class Glyph {
		DynamicTexture texture;
		int advance; // GUI pikseli
	}

	/**
	 * A plain HashMap, so all calls to glyph have to stay on one thread.
	 */
	private static final Map<String, Glyph> GLYPHS = new HashMap<>();

	static Glyph glyph(String font, int style, char ch) {
		// One entry per font, style and character, e.g. "C" + 3 + 'a' gives the key "C3a".
		return GLYPHS.computeIfAbsent(font + style + ch, k -> {
			Map<TextAttribute, Object> attrs = new HashMap<>();
			attrs.put(TextAttribute.FAMILY, "P".equals(font) ? "Pirata One" : "Comic Sans MS");
			attrs.put(TextAttribute.SIZE, (float) (LINE_HEIGHT - 1) * SCALE);
			attrs.put(TextAttribute.WEIGHT, (style & 1) != 0 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
			attrs.put(TextAttribute.POSTURE, (style & 2) != 0 ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
			attrs.put(TextAttribute.UNDERLINE, (style & 4) != 0 ? TextAttribute.UNDERLINE_ON : -1);
			attrs.put(TextAttribute.STRIKETHROUGH, (style & 8) != 0);
			Font awtFont = new Font(attrs);
			Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
			FontMetrics fm = scratch.getFontMetrics(awtFont);
			scratch.dispose();
			Glyph glyph = new Glyph();
			// A 17 px AWT width at SCALE 4 gives ceil(4.25) = 5 GUI pixels.
			glyph.advance = Math.max(1, (int) Math.ceil(fm.charWidth(ch) / (double) SCALE)); // kirpilmasin diye yukari yuvarlanir
			BufferedImage img = new BufferedImage(glyph.advance * SCALE, LINE_HEIGHT * SCALE, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(awtFont);
			g.setColor(Color.WHITE); // beyaz cizilir, renk cizimde verilir
			// The baseline sits 7 of 9 rows down (28 px), leaving two rows below for descenders
			// and the underline.
			g.drawString(String.valueOf(ch), 0, (LINE_HEIGHT - 2) * SCALE);
			g.dispose();
			glyph.texture = new DynamicTexture(img);
			return glyph;
		});
	}

	public static int charWidth(String font, int style, char ch) {
		return glyph(font, style, ch).advance;
	}

	public static void drawChar(String font, int style, char ch, int x, int y, int color) {
		Glyph glyph = glyph(font, style, ch);
		PhotoManager.drawTexture(glyph.texture.func_110552_b(), color, x, y, glyph.advance, LINE_HEIGHT);
	}
}
