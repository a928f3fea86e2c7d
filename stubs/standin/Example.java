// The example (stubs/, see README): the game's part of one session with the mod. Player one
// right-clicks a new book, picks the language given first (TR or EN), types each further argument
// as a line a key at a time and clicks Done; then the held book and every player's chat are printed.
package standin;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public final class Example {
	public static void main(String[] args) throws Exception {
		boolean en = args.length > 0 && "EN".equalsIgnoreCase(args[0]);
		Game game = Game.start();
		game.hold("kitapmodu:kitap");
		game.rightClick();
		GuiScreen book = game.screen();
		book.click(en ? "English" : "T\u00fcrk\u00e7e");
		for (int i = 1; i < args.length; i++) {
			book.type((i > 1 ? "\n" : "") + args[i]);
		}
		book.click(en ? "Done" : "Bitti");
		ItemStack held = game.one.func_184614_ca();
		System.out.println("Held: " + held.func_77973_b().getRegistryName() + " \"" + held.func_82833_r() + "\"");
		System.out.println("NBT: " + held.func_77978_p());
		for (EntityPlayerMP player : game.server.func_184103_al().func_181057_v()) {
			for (ITextComponent line : player.chat) {
				System.out.println(player.func_70005_c_() + " chat: " + line.func_150260_c());
			}
		}
		// The game runs on while the sounds that the tags started play out.
		Thread.sleep(300);
		while (SoundDevice.LINES.stream().anyMatch(SoundDevice.Output::isOpen)) {
			Thread.sleep(50);
		}
	}
}
