// Stand-in for Minecraft 1.12.2's FontRenderer (stubs/, see README): every character is 6 pixels
// wide, a § code takes no width, bold adds one; drawing draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
	public int field_78288_b = 9;

	public int func_78256_a(String text) {
		int width = 0;
		boolean bold = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\u00a7' && i + 1 < text.length()) {
				char code = Character.toLowerCase(text.charAt(++i));
				if (code == 'l') {
					bold = true;
				} else if (code == 'r' || Character.digit(code, 16) >= 0) {
					bold = false;
				}
				continue;
			}
			width += func_78263_a(c) + (bold ? 1 : 0);
		}
		return width;
	}

	public int func_78263_a(char c) {
		return c == '\u00a7' ? 0 : 6;
	}

	public int func_78276_b(String text, int x, int y, int color) {
		return x + func_78256_a(text);
	}

	public int func_175063_a(String text, float x, float y, int color) {
		return (int) x + func_78256_a(text) + 1;
	}
}
