// Stand-in for Minecraft 1.12.2's ITextComponent (stubs/, see README).
package net.minecraft.util.text;

public interface ITextComponent {
	Style func_150256_b();

	ITextComponent func_150257_a(ITextComponent sibling);

	String func_150260_c();

	String func_150254_d();
}
