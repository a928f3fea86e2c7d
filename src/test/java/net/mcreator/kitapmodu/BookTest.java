package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import standin.Game;

/** The book's jobs: language, writing and pages, formatting, clipboard and signing. */
class BookTest {
	static String repeat(char c, int count) {
		char[] chars = new char[count];
		Arrays.fill(chars, c);
		return new String(chars);
	}

	@Test
	void firstOpenAsksForALanguageAndTurkishClearsTheCustomName() throws Exception {
		Game game = Game.start();
		game.hold("kitapmodu:kitap");
		game.one.func_184614_ca().func_151001_c("Named");
		game.rightClick();
		assertEquals(Arrays.asList("T\u00fcrk\u00e7e", "English"), Books.labels(game));
		game.screen().click("T\u00fcrk\u00e7e");
		assertFalse(game.one.func_184614_ca().func_82837_s());
		assertEquals("TR", Books.serverTag(game).func_74779_i("BookLang"));
	}

	@Test
	void escSavesAndTheBookReopensStraightToItsPages() throws Exception {
		Game game = Books.open("English");
		game.screen().type("one");
		game.screen().click(">");
		game.screen().type("two");
		Books.key(game, '\0', Keyboard.KEY_ESCAPE);
		assertNull(game.screen());
		assertEquals("One\u0002Two", Books.serverTag(game).func_74779_i("BookText"));
		game.rightClick();
		assertTrue(Books.labels(game).contains("Done"));
		assertEquals("One\u0002Two", Books.done(game));
	}

	@Test
	void typingCapitalisesTheFirstLetterAndTwoSpacesMakeAPeriod() throws Exception {
		Game game = Books.open("English");
		game.screen().type("hello  world");
		assertEquals("Hello. world", Books.done(game));
	}

	@Test
	void backspaceAndArrowsWorkAtACursorInsideTheText() throws Exception {
		Game game = Books.open("English");
		game.screen().type("abc");
		Books.key(game, '\0', Keyboard.KEY_LEFT);
		Books.key(game, '\0', Keyboard.KEY_LEFT);
		game.screen().type("x");
		Books.key(game, '\b', Keyboard.KEY_BACK);
		Books.key(game, '\0', Keyboard.KEY_RIGHT);
		game.screen().type("y");
		assertEquals("Abyc", Books.done(game));
	}

	@Test
	void aPageStopsAt1000CharactersAndTheBookAt100Pages() throws Exception {
		Game game = Books.open("English");
		game.screen().type(repeat('a', 1005));
		for (int i = 0; i < 120; i++) {
			game.screen().click(">");
		}
		String[] pages = Books.done(game).split("\u0002", -1);
		assertEquals(100, pages.length);
		assertEquals(1000, pages[0].length());
	}

	@Test
	void colourFontAndStyleButtonsPutMarkersThatDrawingShows() throws Exception {
		Books.Drawn drawn = new Books.Drawn();
		Game game = Books.open("English", drawn);
		GuiScreen book = game.screen();
		book.click("Red");
		book.type("a");
		book.click("Reset");
		book.type("b");
		for (String style : new String[] {"Bold", "Italic", "Underline", "Strikethrough"}) {
			book.click(style);
		}
		assertTrue(Books.labels(game).containsAll(Arrays.asList("[Bold]", "[Italic]", "[Underline]", "[Strikethrough]")));
		book.type("c");
		book.click("Reset Style");
		book.click("Comic Sans");
		book.type("d");
		book.click("Default Font");
		book.type("e");
		book.func_73863_a(0, 0, 0);
		assertEquals(0xFF5555, (int) drawn.colors.get(drawn.texts.indexOf("A")));
		assertEquals(0, (int) drawn.colors.get(drawn.texts.indexOf("b")));
		assertTrue(drawn.texts.contains("\u00a7l\u00a7o\u00a7n\u00a7mc"));
		assertFalse(drawn.texts.contains("d"));
		assertEquals(GlyphFontRenderer.glyph("C", 0, 'd').texture.func_110552_b(), GlStateManager.boundTexture);
		assertEquals("\u0001FF5555A\u0001000000b\u00051\u00053\u00057\u0005fc\u00050\u0004Cd\u0004De", Books.done(game));
	}

	@Test
	void customColourClampsTabsBetweenFieldsAndCancelOrEscLeaveThePage() throws Exception {
		Game game = Books.open("English");
		GuiScreen book = game.screen();
		book.click("Custom Color");
		for (String value : new String[] {"300", "-5", "16"}) {
			for (int i = 0; i < 3; i++) {
				Books.key(game, '\b', Keyboard.KEY_BACK);
			}
			book.type(value);
			Books.key(game, '\t', Keyboard.KEY_TAB);
		}
		book.click("Apply");
		book.click("Custom Color");
		book.click("Cancel");
		book.click("Custom Color");
		Books.key(game, '\0', Keyboard.KEY_ESCAPE);
		book.type("x");
		assertEquals("\u0001FF0010X", Books.done(game));
	}

	@Test
	void ctrlASelectsFromTheLastBlankLineAndTypingEnterOrBackspaceReplaceIt() throws Exception {
		Game game = Books.open("English");
		game.screen().type("one\n\ntwo");
		Books.ctrl(game, Keyboard.KEY_A);
		game.screen().type("x");
		Books.ctrl(game, Keyboard.KEY_A);
		Books.key(game, '\b', Keyboard.KEY_BACK);
		game.screen().type("y");
		Books.ctrl(game, Keyboard.KEY_A);
		Books.key(game, '\r', Keyboard.KEY_RETURN);
		assertEquals("One\n\n\n", Books.done(game));
	}

	@Test
	void ctrlCCopiesThePageAndCtrlVPastesCleanTextUpToTheLimit() throws Exception {
		Game game = Books.open("English");
		game.screen().type("abc");
		Books.ctrl(game, Keyboard.KEY_C);
		assertEquals("Abc", GuiScreen.clipboard);
		GuiScreen.clipboard = "d\u0001e\r\nf" + repeat('g', 1200);
		Books.ctrl(game, Keyboard.KEY_V);
		String page = Books.done(game);
		assertEquals(1000, page.length());
		assertTrue(page.startsWith("Abcde\nfg"));
	}

	@Test
	void signingAsksTitleThenAuthorAndMakesASignedReadOnlyBook() throws Exception {
		Books.Drawn drawn = new Books.Drawn();
		Game game = Books.open("English", drawn);
		game.screen().type("story");
		game.screen().click("Sign");
		Books.key(game, '\r', Keyboard.KEY_RETURN); // empty: not taken
		game.screen().func_73863_a(0, 0, 0);
		assertTrue(drawn.texts.contains("Type book title and press Enter:"));
		Books.key(game, '\0', Keyboard.KEY_ESCAPE);
		game.screen().click("Sign");
		game.screen().click("Cancel");
		game.screen().click("Sign");
		game.screen().type("My Title\n");
		drawn.texts.clear();
		game.screen().func_73863_a(0, 0, 0);
		assertTrue(drawn.texts.contains("Type author name and press Enter:"));
		game.screen().type("Me\n");
		assertNull(game.screen());

		ItemStack signed = game.one.func_184614_ca();
		assertEquals("kitapmodu:imzalanmiskitap", signed.func_77973_b().getRegistryName().toString());
		assertEquals("My Title", signed.func_82833_r());
		NBTTagCompound tag = signed.func_77978_p();
		assertTrue(tag.func_74767_n("BookSigned"));
		assertEquals("Me", tag.func_74779_i("BookAuthor"));
		assertEquals("My Title", tag.func_74779_i("BookTitle"));

		game.rightClick();
		assertFalse(Books.labels(game).contains("Sign"));
		game.screen().type("more");
		drawn.texts.clear();
		game.screen().func_73863_a(0, 0, 0);
		assertTrue(drawn.texts.contains("(Signed - cannot be edited)"));
		assertFalse(drawn.texts.contains("m"));
		assertEquals("Story", Books.done(game));
	}
}
