package net.mcreator.kitapmodu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatAllowedCharacters;
import net.minecraft.util.ResourceLocation;

public class CustomBookGui extends GuiScreen {
	private static final float BOOK_SCALE = 1.1F;

	private static final int MAX_PAGES = 100, MAX_CHARS_PER_PAGE = 1000, COUNTER_COLOR = 0xA9BEC9;
	private static final String[] COLOR_LABELS_TR = {"Kırmızı", "Mor", "Sarı", "Yeşil", "Turkuaz", "Beyaz", "K.Kırmızı", "K.Mor", "Turuncu", "K.Yeşil", "K.Turkuaz", "Gri"};
	private static final String[] COLOR_LABELS_EN = {"Red", "Purple", "Yellow", "Green", "Cyan", "White", "D.Red", "D.Purple", "Orange", "D.Green", "D.Cyan", "Gray"};
	private static final int[] COLOR_HEXES = {0xFF5555, 0xFF55FF, 0xFFFF55, 0x55FF55, 0x55FFFF, 0xFFFFFF, 0xAA0000, 0xAA00AA, 0xFFAA00, 0x00AA00, 0x00AAAA, 0xAAAAAA};
	// Control characters embedded in the page text to mark GIFs, style, font and color changes
	private static final char GIF_START = 0x06, GIF_END = 0x07, STYLE_START = 0x05, FONT_START = 0x04, COLOR_START = 0x01;

	private final boolean signed;
	private List<StringBuilder> pages = new ArrayList<StringBuilder>();
	private int currentPage = 0, signStep = 0, cursorCounter = 0, styleState = 0, langMode = 0, cursorVisibleIndex = -1;
	private boolean colorPickerMode = false, allSelected = false, chatEnabled = true, skipPeriodConversion = false;
	private String bookTitle = "", authorName = "";
	private int bookLeft, bookTop, bookW, bookH;
	private final ItemStack bookStack;
	private GuiTextField nameField, rField, gField, bField;

	public CustomBookGui(EntityPlayer player, ItemStack book) {
		bookStack = book;
		NBTTagCompound nbt = book.func_77978_p();
		signed = nbt != null && nbt.func_74767_n("BookSigned");
		String existing = nbt != null && nbt.func_74764_b("BookText") ? nbt.func_74779_i("BookText") : "";

		if (nbt != null && nbt.func_74764_b("BookLang")) {
			String savedLang = nbt.func_74779_i("BookLang");
			if ("EN".equals(savedLang)) langMode = 2;
			else if ("TR".equals(savedLang)) langMode = 1;
		}

		if (nbt != null && nbt.func_74764_b("ChatEnabled")) {
			chatEnabled = nbt.func_74767_n("ChatEnabled");
		}

		if (!existing.isEmpty()) {
			for (String s : existing.split("\u0002", -1)) {
				if (pages.size() >= MAX_PAGES) break;
				pages.add(new StringBuilder(s));
			}
			if (pages.isEmpty()) pages.add(new StringBuilder());
		} else pages.add(new StringBuilder());
	}

	private String tr(String turkish, String english) {
		return langMode == 2 ? english : turkish;
	}

	private void setLangOnStack(String lang) {
		NBTTagCompound nbt = bookStack.func_77978_p();
		if (nbt == null) nbt = new NBTTagCompound();
		nbt.func_74778_a("BookLang", lang);
		bookStack.func_77982_d(nbt);
	}

	private void setChatEnabledOnStack(boolean enabled) {
		NBTTagCompound nbt = bookStack.func_77978_p();
		if (nbt == null) nbt = new NBTTagCompound();
		nbt.func_74757_a("ChatEnabled", enabled);
		bookStack.func_77982_d(nbt);
	}

	private static class TChar {
		char ch;
		int color;
		String font;
		int style;
		boolean isGif;
		String gifUrl;
		int rawIndex;
	}

	private static class LineBlock {
		List<TChar> tokens = new ArrayList<TChar>();
		boolean isGif = false;
		String gifUrl;
		int rawIndex;
		boolean followedByNewline = false;
	}

	private static class ColorButton extends GuiButton {
		private final int color;
		public ColorButton(int id, int x, int y, int w, int h, String text, int color) {
			super(id, x, y, w, h, text);
			this.color = color;
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			if (this.field_146125_m) {
				super.func_191745_a(mc, mouseX, mouseY, partialTicks);
				int strWidth = mc.field_71466_p.func_78256_a(this.field_146126_j);
				int tx = this.field_146128_h + this.field_146120_f / 2 - strWidth / 2;
				int ty = this.field_146129_i + (this.field_146121_g - 8) / 2;
				mc.field_71466_p.func_175063_a(this.field_146126_j, tx, ty, this.color);
			}
		}
	}

	private static class RainbowButton extends GuiButton {
		public RainbowButton(int id, int x, int y, int w, int h, String text) {
			super(id, x, y, w, h, text);
		}

		@Override
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			if (this.field_146125_m) {
				super.func_191745_a(mc, mouseX, mouseY, partialTicks);
				int[] rainbow = {0xFF5555, 0xFFAA00, 0xFFFF55, 0x55FF55, 0x55FFFF, 0x5555FF, 0xFF55FF};
				int totalWidth = 0;
				for (char c : this.field_146126_j.toCharArray()) totalWidth += mc.field_71466_p.func_78263_a(c);
				int tx = this.field_146128_h + this.field_146120_f / 2 - totalWidth / 2;
				int ty = this.field_146129_i + (this.field_146121_g - 8) / 2;
				int i = 0;
				for (char c : this.field_146126_j.toCharArray()) {
					int col = rainbow[i % rainbow.length];
					mc.field_71466_p.func_175063_a(String.valueOf(c), tx, ty, col);
					tx += mc.field_71466_p.func_78263_a(c);
					i++;
				}
			}
		}
	}

	@Override
	public void func_73866_w_() {
		this.field_146292_n.clear();
		int centerX = this.field_146294_l / 2;

		if (langMode == 0) {
			this.field_146292_n.add(new GuiButton(200, centerX - 105, this.field_146295_m / 2, 100, 20, "Türkçe"));
			this.field_146292_n.add(new GuiButton(201, centerX + 5, this.field_146295_m / 2, 100, 20, "English"));
			return;
		}

		bookW = 211;
		bookH = 211;
		bookLeft = centerX - bookW / 2;
		bookTop = 10;

		if (colorPickerMode) {
			rField = new GuiTextField(50, this.field_146289_q, centerX - 60, this.field_146295_m / 2 - 30, 50, 18);
			gField = new GuiTextField(51, this.field_146289_q, centerX - 60, this.field_146295_m / 2, 50, 18);
			bField = new GuiTextField(52, this.field_146289_q, centerX - 60, this.field_146295_m / 2 + 30, 50, 18);
			rField.func_146180_a("255");
			gField.func_146180_a("255");
			bField.func_146180_a("255");
			rField.func_146203_f(3);
			gField.func_146203_f(3);
			bField.func_146203_f(3);
			rField.func_146195_b(true);
			this.field_146292_n.add(new GuiButton(3, centerX + 20, this.field_146295_m / 2, 90, 20, tr("Uygula", "Apply")));
			this.field_146292_n.add(new GuiButton(2, centerX + 20, this.field_146295_m / 2 + 30, 90, 20, tr("İptal", "Cancel")));
			return;
		}

		if (signStep != 0) {
			nameField = new GuiTextField(99, this.field_146289_q, centerX - 110, this.field_146295_m / 2, 220, 20);
			nameField.func_146203_f(32);
			nameField.func_146195_b(true);
			this.field_146292_n.add(new GuiButton(2, centerX - 50, this.field_146295_m / 2 + 30, 100, 20, tr("İptal", "Cancel")));
			return;
		}

		this.field_146292_n.add(new GuiButton(0, centerX - 100, this.field_146295_m - 38, 98, 20, tr("Bitti", "Done")));
		int arrowY = bookTop + bookH + 6;
		this.field_146292_n.add(new GuiButton(60, centerX - 60, arrowY, 24, 20, "<"));
		this.field_146292_n.add(new GuiButton(61, centerX + 36, arrowY, 24, 20, ">"));

		if (!signed) {
			this.field_146292_n.add(new GuiButton(1, centerX + 2, this.field_146295_m - 38, 98, 20, tr("İmzala", "Sign")));
			String[] colorLabels = (langMode == 2) ? COLOR_LABELS_EN : COLOR_LABELS_TR;
			int x1 = bookLeft + bookW + 16;
			int x2 = x1 + 85;
			for (int i = 0; i < colorLabels.length; i++) {
				int row = i % 6;
				int col = i / 6;
				int bx = col == 0 ? x1 : x2;
				int by = 20 + row * 18;
				this.field_146292_n.add(new ColorButton(10 + i, bx, by, 80, 16, colorLabels[i], COLOR_HEXES[i]));
			}
			int bottomY = 128;
			this.field_146292_n.add(new GuiButton(30, x1, bottomY, 165, 18, tr("Sıfırla", "Reset")));
			this.field_146292_n.add(new RainbowButton(40, x1, bottomY + 22, 165, 18, tr("Özel Renk", "Custom Color")));

			int fx = bookLeft - 100;
			this.field_146292_n.add(new GuiButton(70, fx, 20, 90, 18, "Comic Sans"));
			this.field_146292_n.add(new GuiButton(71, fx, 42, 90, 18, "Pirata One"));
			this.field_146292_n.add(new GuiButton(72, fx, 64, 90, 18, tr("Normal Yazı", "Default Font")));

			String boldBase = tr("Kalın", "Bold");
			String italicBase = tr("Yatık", "Italic");
			String underBase = tr("Alt Çizgi", "Underline");
			String strikeBase = tr("Üst Çizgi", "Strikethrough");

			String boldLbl = (styleState & 1) != 0 ? "[" + boldBase + "]" : boldBase;
			String italicLbl = (styleState & 2) != 0 ? "[" + italicBase + "]" : italicBase;
			String underLbl = (styleState & 4) != 0 ? "[" + underBase + "]" : underBase;
			String strikeLbl = (styleState & 8) != 0 ? "[" + strikeBase + "]" : strikeBase;

			this.field_146292_n.add(new GuiButton(80, fx, 92, 90, 18, boldLbl));
			this.field_146292_n.add(new GuiButton(81, fx, 114, 90, 18, italicLbl));
			this.field_146292_n.add(new GuiButton(82, fx, 136, 90, 18, underLbl));
			this.field_146292_n.add(new GuiButton(83, fx, 158, 90, 18, strikeLbl));
			this.field_146292_n.add(new GuiButton(84, fx, 180, 90, 18, tr("Stil Sıfırla", "Reset Style")));
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException {
		if (langMode == 0) {
			if (button.field_146127_k == 200) {
				langMode = 1;
				setLangOnStack("TR");
				KitapNetwork.INSTANCE.sendToServer(new MessageSetLanguage("TR"));
				func_73866_w_();
			} else if (button.field_146127_k == 201) {
				langMode = 2;
				setLangOnStack("EN");
				KitapNetwork.INSTANCE.sendToServer(new MessageSetLanguage("EN"));
				func_73866_w_();
			}
			return;
		}

		if (colorPickerMode) {
			if (button.field_146127_k == 3) {
				int r = parseClamped(rField.func_146179_b());
				int g = parseClamped(gField.func_146179_b());
				int b = parseClamped(bField.func_146179_b());
				int rgb = (r << 16) | (g << 8) | b;
				appendColor(String.format("%06X", rgb));
				colorPickerMode = false;
				func_73866_w_();
			} else if (button.field_146127_k == 2) {
				colorPickerMode = false;
				func_73866_w_();
			}
			return;
		}

		if (signStep != 0) {
			if (button.field_146127_k == 2) {
				signStep = 0;
				func_73866_w_();
			}
			return;
		}

		if (button.field_146127_k == 0) {
			sendSave(false);
			this.field_146297_k.func_147108_a(null);
		} else if (button.field_146127_k == 1) {
			signStep = 1;
			func_73866_w_();
		} else if (button.field_146127_k == 30) {
			appendColor("000000");
		} else if (button.field_146127_k == 40) {
			colorPickerMode = true;
			func_73866_w_();
		} else if (button.field_146127_k == 70) {
			appendFont("C");
		} else if (button.field_146127_k == 71) {
			appendFont("P");
		} else if (button.field_146127_k == 72) {
			appendFont("D");
		} else if (button.field_146127_k >= 80 && button.field_146127_k <= 83) {
			int bit = 1 << (button.field_146127_k - 80);
			styleState = styleState ^ bit;
			appendStyle();
			func_73866_w_();
		} else if (button.field_146127_k == 84) {
			styleState = 0;
			appendStyle();
			func_73866_w_();
		} else if (button.field_146127_k == 60) {
			if (currentPage > 0) {
				currentPage--;
				allSelected = false;
				cursorVisibleIndex = -1;
				skipPeriodConversion = false;
			}
		} else if (button.field_146127_k == 61) {
			if (currentPage < pages.size() - 1) {
				currentPage++;
				allSelected = false;
				cursorVisibleIndex = -1;
				skipPeriodConversion = false;
			} else if (pages.size() < MAX_PAGES && !signed) {
				pages.add(new StringBuilder());
				currentPage++;
				allSelected = false;
				cursorVisibleIndex = -1;
				skipPeriodConversion = false;
			}
		} else if (button.field_146127_k >= 10 && button.field_146127_k < 10 + COLOR_HEXES.length) {
			int idx = button.field_146127_k - 10;
			appendColor(String.format("%06X", COLOR_HEXES[idx]));
		}
	}

	private int selectionStartRaw(StringBuilder sb) {
		int idx = sb.lastIndexOf("\n\n");
		return idx >= 0 ? idx + 2 : 0;
	}

	private void clearSelectionIfAny(StringBuilder cur) {
		if (allSelected) {
			int start = selectionStartRaw(cur);
			if (start < 0) start = 0;
			if (start > cur.length()) start = cur.length();
			cur.delete(start, cur.length());
			allSelected = false;
			cursorVisibleIndex = -1;
			skipPeriodConversion = false;
		}
	}

	private void appendColor(String hex) {
		StringBuilder cur = pages.get(currentPage);
		clearSelectionIfAny(cur);
		cur.append(COLOR_START).append(hex);
	}

	private void appendFont(String code) {
		StringBuilder cur = pages.get(currentPage);
		clearSelectionIfAny(cur);
		cur.append(FONT_START).append(code);
	}

	private void appendStyle() {
		StringBuilder cur = pages.get(currentPage);
		clearSelectionIfAny(cur);
		cur.append(STYLE_START).append(Integer.toHexString(styleState & 0xF));
	}

	private int indexOfIgnoreCase(String haystack, String needle, int fromIndex) {
		if (fromIndex < 0) fromIndex = 0;
		return haystack.toLowerCase().indexOf(needle.toLowerCase(), fromIndex);
	}

	private void tryConvertGifTags(StringBuilder cur) {
		boolean changed = true;
		int safety = 0, from = 0;
		while (changed && safety < 50) {
			changed = false;
			safety++;
			String s = cur.toString();
			int start = indexOfIgnoreCase(s, "[gif:", from);
			if (start < 0) break;
			int urlStart = start + 5;
			int end = s.indexOf(']', urlStart);
			if (end < 0) break;
			String url = s.substring(urlStart, end).trim();
			if (!isValidGifUrl(url)) {
				from = end + 1; // an invalid tag stays text; the search goes on after it
				changed = true;
				continue;
			}
			cursorVisibleIndex -= Math.max(0, tagCharsBeforeCursor(cur, start, end) - 1);
			String before = s.substring(0, start);
			String after = s.substring(end + 1);
			cur.setLength(0);
			cur.append(before).append(GIF_START).append(url).append(GIF_END).append(after);
			GifManager.requestLoad(url);
			changed = true;
		}
	}

	private void tryConvertTriggerTags(StringBuilder cur) {
		boolean changed = true;
		int safety = 0;
		while (changed && safety < 50) {
			changed = false;
			safety++;
			String s = cur.toString();
			int start = s.indexOf('[');
			while (start >= 0) {
				int end = s.indexOf(']', start + 1);
				if (end < 0) break;
				String inner = s.substring(start + 1, end).toLowerCase().trim();

				if (TRIGGER_SOUNDS.containsKey(inner)) {
					String soundName = TRIGGER_SOUNDS.get(inner);
					ClientEffectHandler.handle(new MessagePlayEffectClient(soundName, inner, langMode == 2 ? "EN" : "TR"));
					KitapNetwork.INSTANCE.sendToServer(new MessageChatEffect(inner, langMode == 2 ? "EN" : "TR", soundName, chatEnabled));

					cursorVisibleIndex -= tagCharsBeforeCursor(cur, start, end);
					cur.delete(start, end + 1);
					changed = true;
					break;
				} else if ("stop".equals(inner)) {
					ClientEffectHandler.handle(new MessagePlayEffectClient("", "stop", langMode == 2 ? "EN" : "TR"));
					KitapNetwork.INSTANCE.sendToServer(new MessageChatEffect("stop", langMode == 2 ? "EN" : "TR", "", chatEnabled));
					cursorVisibleIndex -= tagCharsBeforeCursor(cur, start, end);
					cur.delete(start, end + 1);
					changed = true;
					break;
				} else if ("nochat".equals(inner)) {
					chatEnabled = false;
					setChatEnabledOnStack(false);
					cursorVisibleIndex -= tagCharsBeforeCursor(cur, start, end);
					cur.delete(start, end + 1);
					changed = true;
					break;
				} else if ("chat".equals(inner)) {
					chatEnabled = true;
					setChatEnabledOnStack(true);
					cursorVisibleIndex -= tagCharsBeforeCursor(cur, start, end);
					cur.delete(start, end + 1);
					changed = true;
					break;
				}

				start = s.indexOf('[', start + 1);
			}
		}
	}

	/** How many of the tag's visible characters stand before the caret; none while the caret is at the end. */
	private int tagCharsBeforeCursor(StringBuilder cur, int start, int end) {
		int n = 0;
		List<TChar> tokens = tokenize(cur);
		for (int i = 0; i < cursorVisibleIndex && i < tokens.size(); i++) {
			if (tokens.get(i).rawIndex >= start && tokens.get(i).rawIndex <= end) n++;
		}
		return n;
	}

	private boolean isValidGifUrl(String url) {
		if (url == null) return false;
		String lower = url.toLowerCase();
		if (!lower.startsWith("http://") && !lower.startsWith("https://")) return false;
		return lower.endsWith(".gif");
	}

	private int parseClamped(String s) {
		try {
			int v = Integer.parseInt(s.trim());
			if (v < 0) v = 0;
			if (v > 255) v = 255;
			return v;
		} catch (Exception e) {
			return 0;
		}
	}

	private void sendSave(boolean sign) {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < pages.size(); i++) {
			if (i > 0) joined.append((char) 0x02);
			joined.append(pages.get(i));
		}
		KitapNetwork.INSTANCE.sendToServer(new MessageSaveBook(joined.toString(), sign, authorName, bookTitle, chatEnabled));
	}

	private boolean isHex6(String s) {
		if (s.length() != 6) return false;
		for (char c : s.toCharArray()) if (Character.digit(c, 16) == -1) return false;
		return true;
	}

	private int lastVisibleCharIndex(StringBuilder sb) {
		int idx = sb.length() - 1;
		while (idx >= 0) {
			if (idx >= 6 && sb.charAt(idx - 6) == COLOR_START && isHex6(sb.substring(idx - 5, idx + 1))) {
				idx -= 7; continue;
			}
			if (idx >= 1 && (sb.charAt(idx - 1) == FONT_START || sb.charAt(idx - 1) == STYLE_START)) {
				idx -= 2; continue;
			}
			if (sb.charAt(idx) == GIF_END) {
				int start = sb.lastIndexOf(String.valueOf(GIF_START), idx);
				if (start < 0) break;
				idx = start - 1; continue;
			}
			break;
		}
		return idx;
	}

	private int trailingMarkerLength(StringBuilder sb) {
		int len = sb.length();
		if (len >= 7 && sb.charAt(len - 7) == COLOR_START && isHex6(sb.substring(len - 6))) return 7;
		if (len >= 2 && (sb.charAt(len - 2) == FONT_START || sb.charAt(len - 2) == STYLE_START)) return 2;
		if (len >= 1 && sb.charAt(len - 1) == GIF_END) {
			int start = sb.lastIndexOf(String.valueOf(GIF_START), len - 1);
			if (start >= 0) return len - start;
			return 1;
		}
		return 0;
	}

	private boolean pageHasLetter(StringBuilder sb) {
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c == COLOR_START && i + 6 < sb.length() && isHex6(sb.substring(i + 1, i + 7))) i += 6;
			else if ((c == FONT_START || c == STYLE_START) && i + 1 < sb.length()) i += 1;
			else if (c == GIF_START) {
				int end = sb.indexOf(String.valueOf(GIF_END), i);
				if (end < 0) return false;
				i = end;
			} else if (Character.isLetter(c)) return true;
		}
		return false;
	}

	private List<TChar> tokenize(StringBuilder sb) {
		List<TChar> list = new ArrayList<TChar>();
		String s = sb.toString();
		int curColor = 0x000000, curStyle = 0;
		String curFont = "D";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == COLOR_START && i + 6 < s.length() && isHex6(s.substring(i + 1, i + 7))) {
				curColor = Integer.parseInt(s.substring(i + 1, i + 7), 16);
				i += 6;
			} else if (c == FONT_START && i + 1 < s.length()) {
				curFont = String.valueOf(s.charAt(i + 1));
				i += 1;
			} else if (c == STYLE_START && i + 1 < s.length()) {
				curStyle = Character.digit(s.charAt(i + 1), 16);
				if (curStyle < 0) curStyle = 0;
				i += 1;
			} else if (c == GIF_START) {
				int end = s.indexOf(GIF_END, i + 1);
				if (end < 0) end = s.length();
				TChar gifTc = new TChar();
				gifTc.isGif = true;
				gifTc.gifUrl = s.substring(i + 1, end);
				gifTc.rawIndex = i;
				list.add(gifTc);
				i = end;
			} else {
				TChar tc = new TChar();
				tc.ch = c;
				tc.color = curColor;
				tc.font = curFont;
				tc.style = curStyle;
				tc.rawIndex = i;
				list.add(tc);
			}
		}
		return list;
	}

	private int countVisibleChars(StringBuilder sb) {
		return tokenize(sb).size();
	}

	private int getEffectiveCursor(StringBuilder cur) {
		int total = countVisibleChars(cur);
		if (cursorVisibleIndex >= 0 && cursorVisibleIndex <= total) return cursorVisibleIndex;
		return total;
	}

	private int rawIndexForVisible(StringBuilder cur, int visibleIndex) {
		List<TChar> tokens = tokenize(cur);
		if (visibleIndex >= tokens.size()) return cur.length();
		return tokens.get(visibleIndex).rawIndex;
	}

	private void deleteAtCursor(StringBuilder cur) {
		boolean wasEndMode = (cursorVisibleIndex < 0);
		int cursor = getEffectiveCursor(cur);
		if (cursor <= 0) return;
		List<TChar> tokens = tokenize(cur);
		TChar target = tokens.get(cursor - 1);
		int rawStart = target.rawIndex, rawEnd;
		if (target.isGif) {
			int endMarker = cur.indexOf(String.valueOf(GIF_END), rawStart);
			rawEnd = endMarker >= 0 ? endMarker + 1 : rawStart + 1;
		} else rawEnd = rawStart + 1;
		cur.delete(rawStart, rawEnd);
		if (wasEndMode) cursorVisibleIndex = -1;
		else cursorVisibleIndex = cursor - 1;
	}

	private String vanillaPrefix(int style) {
		StringBuilder p = new StringBuilder();
		if ((style & 1) != 0) p.append('\u00a7').append('l');
		if ((style & 2) != 0) p.append('\u00a7').append('o');
		if ((style & 4) != 0) p.append('\u00a7').append('n');
		if ((style & 8) != 0) p.append('\u00a7').append('m');
		return p.toString();
	}

	private int charWidth(char ch, String font, int style) {
		if ("D".equals(font)) return this.field_146289_q.func_78256_a(vanillaPrefix(style) + ch);
		return GlyphFontRenderer.charWidth(font, style, ch);
	}

	private int gifBoxSize() {
		return 44;
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		if (langMode == 0) {
			if (keyCode == Keyboard.KEY_ESCAPE) this.field_146297_k.func_147108_a(null);
			return;
		}

		if (colorPickerMode) {
			if (keyCode == Keyboard.KEY_ESCAPE) {
				colorPickerMode = false;
				func_73866_w_();
				return;
			}
			if (keyCode == Keyboard.KEY_TAB) {
				if (rField.func_146206_l()) {
					rField.func_146195_b(false);
					gField.func_146195_b(true);
				} else if (gField.func_146206_l()) {
					gField.func_146195_b(false);
					bField.func_146195_b(true);
				} else {
					bField.func_146195_b(false);
					rField.func_146195_b(true);
				}
				return;
			}
			if (rField.func_146206_l()) rField.func_146201_a(typedChar, keyCode);
			else if (gField.func_146206_l()) gField.func_146201_a(typedChar, keyCode);
			else if (bField.func_146206_l()) bField.func_146201_a(typedChar, keyCode);
			return;
		}

		if (signStep != 0) {
			if (keyCode == Keyboard.KEY_ESCAPE) {
				signStep = 0;
				func_73866_w_();
				return;
			}
			if (keyCode == Keyboard.KEY_RETURN) {
				String value = nameField.func_146179_b().trim();
				if (!value.isEmpty()) {
					if (signStep == 1) {
						bookTitle = value;
						signStep = 2;
						func_73866_w_();
					} else if (signStep == 2) {
						authorName = value;
						sendSave(true);
						this.field_146297_k.func_147108_a(null);
					}
				}
				return;
			}
			nameField.func_146201_a(typedChar, keyCode);
			return;
		}

		if (signed) {
			if (keyCode == Keyboard.KEY_ESCAPE) this.field_146297_k.func_147108_a(null);
			return;
		}

		StringBuilder cur = pages.get(currentPage);
		if (GuiScreen.func_146271_m()) {
			if (keyCode == Keyboard.KEY_A) {
				allSelected = true;
				return;
			}
			if (keyCode == Keyboard.KEY_C) {
				GuiScreen.func_146275_d(cur.toString());
				return;
			}
			if (keyCode == Keyboard.KEY_V) {
				String clip = GuiScreen.func_146277_j();
				if (clip != null) {
					clearSelectionIfAny(cur);
					String normalized = clip.replace("\r\n", "\n").replace('\r', '\n');
					for (int i = 0; i < normalized.length() && countVisibleChars(cur) < MAX_CHARS_PER_PAGE; i++) {
						char c = normalized.charAt(i);
						if (c == '\n') {
							cur.append('\n');
						} else if (c != COLOR_START && c != '\u0002' && c != FONT_START && c != STYLE_START
									&& c != GIF_START && c != GIF_END && ChatAllowedCharacters.func_71566_a(c)) {
							cur.append(c);
						}
					}
					cursorVisibleIndex = -1;
					tryConvertGifTags(cur);
					tryConvertTriggerTags(cur);
				}
				return;
			}
		}

		if (keyCode == Keyboard.KEY_ESCAPE) {
			sendSave(false);
			this.field_146297_k.func_147108_a(null);
		} else if (keyCode == Keyboard.KEY_LEFT) {
			int cursor = getEffectiveCursor(cur);
			if (cursor > 0) cursorVisibleIndex = cursor - 1;
			skipPeriodConversion = false;
		} else if (keyCode == Keyboard.KEY_RIGHT) {
			int total = countVisibleChars(cur);
			int cursor = getEffectiveCursor(cur);
			if (cursor < total) {
				int next = cursor + 1;
				cursorVisibleIndex = (next >= total) ? -1 : next;
			}
			skipPeriodConversion = false;
		} else if (keyCode == Keyboard.KEY_RETURN) {
			skipPeriodConversion = false;
			if (allSelected) {
				clearSelectionIfAny(cur);
				cur.append('\n');
			} else if (countVisibleChars(cur) < MAX_CHARS_PER_PAGE) {
				if (cursorVisibleIndex < 0) {
					cur.append('\n');
				} else {
					int rawPos = rawIndexForVisible(cur, cursorVisibleIndex);
					cur.insert(rawPos, '\n');
					cursorVisibleIndex++;
				}
			}
		} else if (keyCode == Keyboard.KEY_BACK) {
			skipPeriodConversion = false;
			if (allSelected) {
				clearSelectionIfAny(cur);
			} else {
				deleteAtCursor(cur);
			}
		} else if (ChatAllowedCharacters.func_71566_a(typedChar)) {
			clearSelectionIfAny(cur);
			if (countVisibleChars(cur) < MAX_CHARS_PER_PAGE) {
				if (typedChar == ' ') {
					if (cursorVisibleIndex < 0) {
						// A second space after a space turns the first one into a period
						if (!skipPeriodConversion) {
							int lastIdx = lastVisibleCharIndex(cur);
							if (lastIdx >= 0 && cur.charAt(lastIdx) == ' ') {
								cur.deleteCharAt(lastIdx);
								cur.append('.');
								skipPeriodConversion = true;
							}
						}
						cur.append(' ');
					} else {
						int rawPos = rawIndexForVisible(cur, cursorVisibleIndex);
						cur.insert(rawPos, ' ');
						cursorVisibleIndex++;
					}
				} else {
					skipPeriodConversion = false;
					char toAppend = typedChar;
					if (Character.isLetter(typedChar) && !pageHasLetter(cur)) {
						toAppend = Character.toUpperCase(typedChar);
					}
					if (cursorVisibleIndex < 0) {
						cur.append(toAppend);
					} else {
						int rawPos = rawIndexForVisible(cur, cursorVisibleIndex);
						cur.insert(rawPos, toAppend);
						cursorVisibleIndex++;
					}
					tryConvertGifTags(cur);
					tryConvertTriggerTags(cur);
				}
			}
		}
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// The click that opens the sign or colour window must not take the focus from its new field
		boolean fieldsShown = signStep != 0 || colorPickerMode;
		super.func_73864_a(mouseX, mouseY, mouseButton);
		if (fieldsShown && signStep != 0 && nameField != null) nameField.func_146192_a(mouseX, mouseY, mouseButton);
		if (fieldsShown && colorPickerMode) {
			if (rField != null) rField.func_146192_a(mouseX, mouseY, mouseButton);
			if (gField != null) gField.func_146192_a(mouseX, mouseY, mouseButton);
			if (bField != null) bField.func_146192_a(mouseX, mouseY, mouseButton);
		}
		if (allSelected && langMode != 0 && signStep == 0 && !colorPickerMode) {
			boolean insideBook = mouseX >= bookLeft && mouseX <= bookLeft + bookW
					&& mouseY >= bookTop && mouseY <= bookTop + bookH;
			if (!insideBook) allSelected = false;
		}
	}

	@Override
	public void func_73876_c() {
		cursorCounter++;
		if (signStep != 0 && nameField != null) nameField.func_146178_a();
		if (colorPickerMode) {
			if (rField != null) rField.func_146178_a();
			if (gField != null) gField.func_146178_a();
			if (bField != null) bField.func_146178_a();
		}
	}

	private List<LineBlock> buildDisplayLines(StringBuilder page, int maxWidth) {
		List<TChar> stream = tokenize(page);
		List<LineBlock> lines = new ArrayList<LineBlock>();
		LineBlock currentLine = new LineBlock();
		int lineWidth = 0;

		for (TChar tc : stream) {
			if (tc.isGif) {
				if (!currentLine.tokens.isEmpty()) {
					lines.add(currentLine);
					currentLine = new LineBlock();
					lineWidth = 0;
				}
				LineBlock gifLine = new LineBlock();
				gifLine.isGif = true;
				gifLine.gifUrl = tc.gifUrl;
				gifLine.rawIndex = tc.rawIndex;
				lines.add(gifLine);
				continue;
			}
			if (tc.ch == '\n') {
				currentLine.followedByNewline = true;
				lines.add(currentLine);
				currentLine = new LineBlock();
				lineWidth = 0;
				continue;
			}
			int w = charWidth(tc.ch, tc.font, tc.style);
			if (lineWidth + w > maxWidth) {
				lines.add(currentLine);
				currentLine = new LineBlock();
				lineWidth = 0;
			}
			currentLine.tokens.add(tc);
			lineWidth += w;
		}
		lines.add(currentLine);
		return lines;
	}

	private int visibleLineWidth(List<TChar> tokens) {
		int lastNonSpace = -1;
		for (int idx = 0; idx < tokens.size(); idx++) {
			if (tokens.get(idx).ch != ' ') lastNonSpace = idx;
		}
		int w = 0;
		for (int idx = 0; idx <= lastNonSpace; idx++) {
			TChar tc = tokens.get(idx);
			w += charWidth(tc.ch, tc.font, tc.style);
		}
		return w;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.func_146276_q_();

		if (langMode == 0) {
			String prompt = "Which language would you like to use?";
			int centerX = this.field_146294_l / 2;
			int pw = this.field_146289_q.func_78256_a(prompt);
			this.field_146289_q.func_78276_b(prompt, centerX - pw / 2, this.field_146295_m / 2 - 20, 0xFFFFFF);
			super.func_73863_a(mouseX, mouseY, partialTicks);
			return;
		}

		drawFullImage(new ResourceLocation("kitapmodu", "textures/acik_kitap.png"), bookLeft, bookTop, bookW, bookH);

		StringBuilder curPage = pages.get(currentPage);
		int selStartRaw = allSelected ? selectionStartRaw(curPage) : -1;
		int targetCursor = getEffectiveCursor(curPage);

		int textX = bookLeft + 39;
		int textY = bookTop + 17;
		int textMaxWidth = 127;
		int textMaxY = bookTop + 187;

		List<LineBlock> lines = buildDisplayLines(curPage, textMaxWidth);

		int y = textY;
		int lastX = textX, lastY = textY, visibleCounter = 0;
		int cursorDrawX = textX, cursorDrawY = textY;
		boolean cursorFound = false;

		for (LineBlock line : lines) {
			if (y > textMaxY) break;

			if (line.isGif) {
				int boxW = gifBoxSize();
				int boxH = GifManager.getDisplayHeight(line.gifUrl, boxW);
				boolean gifSelected = allSelected && line.rawIndex >= selStartRaw;
				if (gifSelected) {
					func_73734_a(textX, y, textX + boxW, y + boxH, 0x803399FF);
				}
				if (!cursorFound && visibleCounter == targetCursor) {
					cursorDrawX = textX;
					cursorDrawY = y;
					cursorFound = true;
				}
				GifManager.draw(line.gifUrl, textX, y, boxW, boxH);
				visibleCounter++;
				lastX = textX;
				lastY = y;
				y += boxH + 2;
				if (line.followedByNewline) {
					if (!cursorFound && visibleCounter == targetCursor) {
						cursorDrawX = textX;
						cursorDrawY = y;
						cursorFound = true;
					}
					visibleCounter++;
				}
				continue;
			}

			boolean lineSelected = allSelected && !line.tokens.isEmpty()
					&& line.tokens.get(0).rawIndex >= selStartRaw;
			int x = textX;
			int lineW = visibleLineWidth(line.tokens);
			if (lineSelected && lineW > 0) {
				func_73734_a(x, y, x + lineW, y + this.field_146289_q.field_78288_b, 0x803399FF);
			}
			for (TChar tc : line.tokens) {
				if (!cursorFound && visibleCounter == targetCursor) {
					cursorDrawX = x;
					cursorDrawY = y;
					cursorFound = true;
				}
				int color = lineSelected ? 0xFFFFFF : tc.color;
				if ("D".equals(tc.font)) {
					this.field_146289_q.func_78276_b(vanillaPrefix(tc.style) + tc.ch, x, y, color);
				} else {
					GlyphFontRenderer.drawChar(tc.font, tc.style, tc.ch, x, y, color);
				}
				x += charWidth(tc.ch, tc.font, tc.style);
				visibleCounter++;
			}
			lastX = x;
			lastY = y;
			if (line.followedByNewline) {
				if (!cursorFound && visibleCounter == targetCursor) {
					cursorDrawX = x;
					cursorDrawY = y;
					cursorFound = true;
				}
				visibleCounter++;
			}
			y += this.field_146289_q.field_78288_b;
		}

		if (!cursorFound) {
			cursorDrawX = lastX;
			cursorDrawY = lastY;
		}

		if (!signed && signStep == 0 && !colorPickerMode && (cursorCounter / 6) % 2 == 0) {
			this.field_146289_q.func_78276_b("|", cursorDrawX, cursorDrawY, allSelected ? 0xFFFFFF : 0x000000);
		}

		if (signed) {
			this.field_146289_q.func_78276_b(tr("(İmzalı - düzenlenemez)", "(Signed - cannot be edited)"),
					textX, bookTop + 193, 0x555555);
		}

		super.func_73863_a(mouseX, mouseY, partialTicks);

		if (signStep == 0 && !colorPickerMode) {
			int centerX = this.field_146294_l / 2;
			int arrowY = bookTop + bookH + 6;
			String counterText = String.valueOf(countVisibleChars(curPage));
			int cw = this.field_146289_q.func_78256_a(counterText);
			this.field_146289_q.func_78276_b(counterText, centerX - cw / 2, arrowY + 6, COUNTER_COLOR);
		}

		if (signStep != 0 && nameField != null) {
			int centerX = this.field_146294_l / 2;
			String prompt = signStep == 1
					? tr("Kitap adını yaz ve Enter'a bas:", "Type book title and press Enter:")
					: tr("Yazar adını yaz ve Enter'a bas:", "Type author name and press Enter:");
			this.field_146289_q.func_78276_b(prompt, centerX - 110, this.field_146295_m / 2 - 15, 0xFFFFFF);
			nameField.func_146194_f();
		}

		if (colorPickerMode) {
			int centerX = this.field_146294_l / 2;
			this.field_146289_q.func_78276_b("R:", centerX - 75, this.field_146295_m / 2 - 27, 0xFFFFFF);
			this.field_146289_q.func_78276_b("G:", centerX - 75, this.field_146295_m / 2 + 3, 0xFFFFFF);
			this.field_146289_q.func_78276_b("B:", centerX - 75, this.field_146295_m / 2 + 33, 0xFFFFFF);
			rField.func_146194_f();
			gField.func_146194_f();
			bField.func_146194_f();
			int r = parseClamped(rField.func_146179_b());
			int g = parseClamped(gField.func_146179_b());
			int b = parseClamped(bField.func_146179_b());
			int preview = (r << 16) | (g << 8) | b;
			func_73734_a(centerX - 120, this.field_146295_m / 2 - 30, centerX - 100, this.field_146295_m / 2 + 50, 0xFF000000 | preview);
		}
	}

	private void drawFullImage(ResourceLocation texture, int x, int y, int width, int height) {
		field_146297_k.func_110434_K().func_110577_a(texture);
		GlStateManager.func_179147_l();
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buffer = tessellator.func_178180_c();
		buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
		buffer.func_181662_b(x, y + height, 0).func_187315_a(0, 1).func_181675_d();
		buffer.func_181662_b(x + width, y + height, 0).func_187315_a(1, 1).func_181675_d();
		buffer.func_181662_b(x + width, y, 0).func_187315_a(1, 0).func_181675_d();
		buffer.func_181662_b(x, y, 0).func_187315_a(0, 0).func_181675_d();
		tessellator.func_78381_a();
		GlStateManager.func_179084_k();
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	private static final Map<String, String> TRIGGER_SOUNDS = new HashMap<String, String>();
	static {
		TRIGGER_SOUNDS.put("kotubirzamangecirmekistermisin", "kotubirzaman");
		TRIGGER_SOUNDS.put("refuse", "refuse");
		TRIGGER_SOUNDS.put("bangbang", "bangbang");
		TRIGGER_SOUNDS.put("bambam", "bambam");
		TRIGGER_SOUNDS.put("finale", "finale");
		TRIGGER_SOUNDS.put("chara", "chara");
		TRIGGER_SOUNDS.put("spider", "spider");
		TRIGGER_SOUNDS.put("paradox", "paradox");
		TRIGGER_SOUNDS.put("drop", "drop");
		TRIGGER_SOUNDS.put("darker", "darker");
		TRIGGER_SOUNDS.put("metal", "metal");
		TRIGGER_SOUNDS.put("hopes", "hopes");
		TRIGGER_SOUNDS.put("bone", "bone");
		TRIGGER_SOUNDS.put("fault", "fault");
		TRIGGER_SOUNDS.put("determination", "determination");
		TRIGGER_SOUNDS.put("glictht", "glictht");
	}
}
