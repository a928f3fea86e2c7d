/*
 * Opens a new book without choosing a language and picks English on the language screen. It then
 * types, clicks Done, and checks the text, language and display name saved on the server item and
 * that the screen closed.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.NBTTagCompound;
import standin.Game;

class StartTest {
	@Test
	void rightClickedBookOpensAndDoneSavesTheTextOnTheServer() throws Exception {
		// null skips the language click, so the chooser screen is checked first.
		Game game = Books.open(null);
		assertTrue(game.screen() instanceof CustomBookGui);
		game.screen().click("English");
		game.screen().type("Hello world");
		Books.done(game);
		NBTTagCompound tag = Books.serverTag(game);
		assertEquals("Hello world", tag.func_74779_i("BookText"));
		assertEquals("EN", tag.func_74779_i("BookLang"));
		assertEquals("Advanced Book", game.one.func_184614_ca().func_82833_r());
		assertEquals(null, game.screen());
	}
}
