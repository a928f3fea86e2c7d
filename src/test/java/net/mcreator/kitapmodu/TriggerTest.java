/*
 * Checks that bracketed tags typed into the book screen trigger their effects. Each test opens a
 * game in one language, types text into the screen, and inspects both players' chat lines, the
 * effect messages that reached their clients, and the sound lines in SoundDevice.LINES. [chara]
 * sends a line to everyone and an effect to the other player, [nochat] and [chat] turn lines off
 * and on without stopping effects, and [stop] cuts sounds short and cancels a pending line and
 * title.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Game;
import standin.SoundDevice;

class TriggerTest {
	@BeforeEach
	void quiet() throws InterruptedException {
		Books.quiet();
	}

	static List<String> chat(EntityPlayerMP player) {
		return player.chat.stream().map(c -> c.func_150260_c()).collect(Collectors.toList());
	}

	/**
	 * Casts every received message to MessagePlayEffectClient, so a message of any other type
	 * makes this helper throw ClassCastException.
	 */
	static List<String> effects(EntityPlayerMP player) {
		return player.received.stream().map(m -> ((MessagePlayEffectClient) m).getKey()).collect(Collectors.toList());
	}

	@Test
	void charaPlaysSendsTheLineToAllAndTheEffectToTheOthers() throws Exception {
		Game game = Books.open("English");
		game.screen().type("Hi [chara]");
		Books.await(() -> SoundDevice.LINES.size() == 2); // the writer's client and player two's
		for (EntityPlayerMP player : new EntityPlayerMP[] {game.one, game.two}) {
			assertEquals(1, player.chat.size());
			assertEquals("Chara: Greetings... I am Chara", player.chat.get(0).func_150260_c());
		}
		// The formatted form has the name in §4, the colon in §7 and the words in §f, and each
		// non-empty part is closed by §r.
		assertEquals("\u00a74Chara\u00a7r\u00a77: \u00a7r\u00a7fGreetings... I am Chara\u00a7r", game.two.chat.get(0).func_150254_d());
		assertEquals(Arrays.asList("chara"), effects(game.two));
		// The writer's own client gets no effect message; only the other player's does.
		assertTrue(game.one.received.isEmpty());
		// The tag is removed from the book's text, leaving only "Hi ".
		assertEquals("Hi ", Books.done(game));
	}

	@Test
	void nochatSilencesTheLinesButNotTheEffects() throws Exception {
		Game game = Books.open("T\u00fcrk\u00e7e");
		// Traced in order: [nochat] silences lines, [chara] plays its effect without a line,
		// [chat] restores lines, [spider] sends Muffet's line, and the last [nochat] silences
		// again.
		game.screen().type("[nochat][chara][chat][spider][nochat]");
		game.screen().click("Bitti");
		game.rightClick(); // the saved book keeps [nochat]
		game.screen().type("[chara]");
		// The second [chara] plays its effect but adds no line, so Muffet's line is the only chat
		// line.
		assertEquals(Arrays.asList("Muffet: Ah can\u0131m emin ol ki ruhuna \u00e7ok para \u00f6dendi!"), chat(game.one));
		assertEquals(chat(game.one), chat(game.two));
		assertEquals(Arrays.asList("chara", "spider", "chara"), effects(game.two));
	}

	@Test
	void stopEndsSoundsTitlesAndThePendingFaultLine() throws Exception {
		Game game = Books.open("English");
		Books.Drawn drawn = new Books.Drawn();
		// Swapping in Drawn captures any text drawn on the overlay in drawn.texts.
		game.mc.field_71466_p = drawn;
		game.screen().type("[fault]");
		Books.await(() -> SoundDevice.LINES.size() == 2);
		game.screen().type("[stop]");
		assertEquals(Arrays.asList("fault", "stop"), effects(game.two));
		Thread.sleep(300);
		for (SoundDevice.Output line : SoundDevice.LINES) {
			assertFalse(line.isOpen());
			assertTrue(line.written().length < 22050 * 2); // less than the sound's second
		}
		Thread.sleep(15000 - 300); // past the fault line's 14 s and the title's appearance
		// Rendering the overlay here would draw any title still showing into drawn.texts.
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
		assertTrue(drawn.texts.isEmpty());
		assertTrue(game.one.chat.isEmpty());
	}
}
