// Stand-in for Minecraft 1.12.2's GuiTextField (stubs/, see README): it edits its text at the end;
// drawing draws nothing.
package net.minecraft.client.gui;

import net.minecraft.util.ChatAllowedCharacters;

/**
 * Has no validator, cursor or enabled state.
 */
public class GuiTextField extends Gui {
	private final int x, y, width, height;
	private String text = "";
	private int maxLength = 32;
	private boolean focused;

	public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void func_146180_a(String value) {
		text = value.length() > maxLength ? value.substring(0, maxLength) : value;
	}

	public String func_146179_b() {
		return text;
	}

	public void func_146203_f(int length) {
		maxLength = length;
		func_146180_a(text);
	}

	public void func_146195_b(boolean value) {
		focused = value;
	}

	public boolean func_146206_l() {
		return focused;
	}

	/**
	 * Handles only Backspace and printable characters; the game's field also handles Delete, arrow
	 * keys and Ctrl shortcuts.
	 */
	public boolean func_146201_a(char typedChar, int keyCode) {
		if (!focused) {
			return false;
		}
		if (keyCode == 14) {
			if (!text.isEmpty()) {
				text = text.substring(0, text.length() - 1);
			}
			return true;
		}
		if (ChatAllowedCharacters.func_71566_a(typedChar) && text.length() < maxLength) {
			text += typedChar;
			return true;
		}
		return false;
	}

	public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
		focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
		return focused;
	}

	public void func_146178_a() {
	}

	public void func_146194_f() {
	}
}
