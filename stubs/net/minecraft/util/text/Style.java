// Stand-in for Minecraft 1.12.2's Style (stubs/, see README).
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {
	private TextFormatting color;
	private boolean bold, italic, underlined;
	private ClickEvent clickEvent;

	public Style func_150238_a(TextFormatting value) {
		color = value;
		return this;
	}

	public Style func_150227_a(Boolean value) {
		bold = value;
		return this;
	}

	public Style func_150217_b(Boolean value) {
		italic = value;
		return this;
	}

	public Style func_150228_d(Boolean value) {
		underlined = value;
		return this;
	}

	public Style func_150241_a(ClickEvent value) {
		clickEvent = value;
		return this;
	}

	public String func_150218_j() {
		return (color == null ? "" : color.toString()) + (bold ? TextFormatting.BOLD : "") + (italic ? TextFormatting.ITALIC : "")
				+ (underlined ? TextFormatting.UNDERLINE : "");
	}
}
