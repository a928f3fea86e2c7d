// Stand-in for Minecraft 1.12.2's GuiScreen (stubs/, see README). ctrlDown and clipboard are the
// host's keyboard and clipboard; type and click are the host's input.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
	public static boolean ctrlDown;
	public static String clipboard = "";
	public Minecraft field_146297_k;
	public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
	public int field_146294_l, field_146295_m;
	protected FontRenderer field_146289_q;

	public void func_146280_a(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		field_146292_n.clear();
		func_73866_w_();
	}

	public void func_73866_w_() {
	}

	protected void func_146284_a(GuiButton button) throws IOException {
	}

	/**
	 * In the game the base keyTyped closes the screen on Escape; this one ignores every key.
	 */
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		if (mouseButton != 0) {
			return;
		}
		for (GuiButton button : field_146292_n) {
			if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
				func_146284_a(button);
				return;
			}
		}
	}

	public void func_73876_c() {
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (GuiButton button : field_146292_n) {
			button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
		}
	}

	public void func_146276_q_() {
	}

	public boolean func_73868_f() {
		return true;
	}

	public static boolean func_146271_m() {
		return ctrlDown;
	}

	public static void func_146275_d(String text) {
		clipboard = text;
	}

	public static String func_146277_j() {
		return clipboard;
	}

	/** Types the text a key at a time; a line break is the Enter key. */
	public void type(String text) throws IOException {
		for (char c : text.toCharArray()) {
			if (c == '\n') {
				func_73869_a('\r', 28);
			} else {
				func_73869_a(c, 0);
			}
		}
	}

	/** Left-clicks the middle of the button that shows this label. */
	public void click(String label) throws IOException {
		for (GuiButton b : field_146292_n) {
			if (b.field_146126_j.equals(label)) {
				func_73864_a(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2, 0);
				return;
			}
		}
		throw new IllegalArgumentException("no button " + label);
	}
}
