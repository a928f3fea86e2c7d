package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import standin.Game;
import standin.SoundDevice;

/** Test helpers: the book as player one opens it in the stand-in game, and a font that notes what is drawn. */
final class Books {
	/**
	 * Copy-on-write lists, so a test can read them while another thread is still drawing without a
	 * ConcurrentModificationException.
	 */
	static final class Drawn extends FontRenderer {
		final List<String> texts = new CopyOnWriteArrayList<>();
		final List<Integer> colors = new CopyOnWriteArrayList<>();

		@Override
		public int func_78276_b(String text, int x, int y, int color) {
			texts.add(text);
			colors.add(color);
			return super.func_78276_b(text, x, y, color);
		}

		@Override
		public int func_175063_a(String text, float x, float y, int color) {
			// Shadowed text is recorded through the same path, so texts and colors cover both
			// kinds of drawing.
			return func_78276_b(text, (int) x, (int) y, color);
		}
	}

	/** Starts the game with a new kitap in player one's hand, right-clicked; a language button is clicked if given. */
	static Game open(String language) throws Exception {
		return open(language, null);
	}

	/** The same, with the client drawing through the given font. */
	static Game open(String language, FontRenderer font) throws Exception {
		Game game = Game.start();
		// A null font leaves the client's own font in place.
		if (font != null) {
			game.mc.field_71466_p = font;
		}
		game.hold("kitapmodu:kitap");
		game.rightClick();
		// A null language leaves the language buttons open, as StartTest needs.
		if (language != null) {
			game.screen().click(language);
		}
		return game;
	}

	static CustomBookGui book(Game game) {
		return (CustomBookGui) game.screen();
	}

	static void key(Game game, char c, int keyCode) throws Exception {
		book(game).func_73869_a(c, keyCode);
	}

	static void ctrl(Game game, int keyCode) throws Exception {
		// Cleared in finally so a failing key press cannot leave Ctrl held for later tests.
		GuiScreen.ctrlDown = true;
		try {
			key(game, '\0', keyCode);
		} finally {
			GuiScreen.ctrlDown = false;
		}
	}

	static List<String> labels(Game game) {
		return game.screen().field_146292_n.stream().map(b -> b.field_146126_j).collect(Collectors.toList());
	}

	static NBTTagCompound serverTag(Game game) {
		return game.one.func_184614_ca().func_77978_p();
	}

	/** Clicks Done (the English book's) and returns the text the server saved. */
	static String done(Game game) throws Exception {
		game.screen().click("Done");
		return serverTag(game).func_74779_i("BookText");
	}

	/** Stops all sounds and, once sounds started before have opened and closed their lines, forgets the lines. */
	static void quiet() throws InterruptedException {
		SoundEffects.stopAll();
		// Without this wait, lines from earlier sounds could still be added after the clear and
		// upset the counts on LINES.
		Thread.sleep(300);
		SoundDevice.LINES.clear();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// Checked once more after the loop, so a condition met right at the five-second limit
		// still passes.
		assertTrue(condition.getAsBoolean(), "timed out");
	}
}
