// Stand-in for Minecraft 1.12.2's TextComponentString (stubs/, see README): its text, read back
// plain or with its colour codes, is its own text followed by its siblings'.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
	private final String text;
	private final Style style = new Style();
	private final List<ITextComponent> siblings = new ArrayList<ITextComponent>();

	public TextComponentString(String text) {
		this.text = text;
	}

	@Override
	public Style func_150256_b() {
		return style;
	}

	@Override
	public ITextComponent func_150257_a(ITextComponent sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public String func_150260_c() {
		StringBuilder sb = new StringBuilder(text);
		for (ITextComponent sibling : siblings) {
			sb.append(sibling.func_150260_c());
		}
		return sb.toString();
	}

	@Override
	public String func_150254_d() {
		StringBuilder sb = new StringBuilder();
		if (!text.isEmpty()) {
			sb.append(style.func_150218_j()).append(text).append(TextFormatting.RESET);
		}
		// Siblings use only their own style; the game's inherit this one's.
		for (ITextComponent sibling : siblings) {
			sb.append(sibling.func_150254_d());
		}
		return sb.toString();
	}
}
