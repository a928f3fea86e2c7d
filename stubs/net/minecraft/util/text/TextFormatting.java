// Stand-in for Minecraft 1.12.2's TextFormatting (stubs/, see README): the codes the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
	BLACK('0'), DARK_PURPLE('5'), DARK_RED('4'), GOLD('6'), GRAY('7'), RED('c'), YELLOW('e'), WHITE('f'),
	BOLD('l'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	TextFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
