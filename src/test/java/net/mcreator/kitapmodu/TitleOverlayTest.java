package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Game;

/**
 * Posts overlay frames and reads back what each one drew. Fault and determination titles are
 * checked as their letters corrupt step by step: fault from its last letter backwards, the name
 * from its middle outwards. Both titles must also fade and then disappear. A second check shows
 * that cancelAll removes both titles at once.
 */
class TitleOverlayTest {
	static Books.Drawn frame(Game game) {
		// A new recording font for each frame, so the returned lists hold only this frame's draws.
		Books.Drawn drawn = new Books.Drawn();
		game.mc.field_71466_p = drawn;
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL));
		return drawn;
	}

	/** How many letters differ from the base; they must be the first ones of the given order. */
	static int corrupted(String base, String shown, Integer... order) {
		// Counts corrupted letters along the order until one matches, then asserts all later ones
		// still match. Example: base fault, order 4, 3, 2, 1, 0, shown fauXY gives 2.
		int count = 0;
		while (count < order.length && shown.charAt(order[count]) != base.charAt(order[count])) {
			count++;
		}
		for (int i = count; i < order.length; i++) {
			assertEquals(base.charAt(order[i]), shown.charAt(order[i]), shown);
		}
		return count;
	}

	@Test
	void faultCorruptsFromTheEndTheNameFromTheMiddleAndBothFadeThenGo() throws Exception {
		Game game = Game.start();
		TitleOverlay.scheduleFaultTitle("fault", 0, 300, 1000, 300, 600);
		TitleOverlay.scheduleDeterminationTitle("DETERMINATION", 0x8B0000, "abcdefg", 0xFFFFFF, 300, 1000, 300, 600);
		List<Integer> faultCounts = new ArrayList<>(), nameCounts = new ArrayList<>();
		boolean faded = false;
		Books.Drawn drawn;
		// The loop runs 2400 ms, longer than 2200 ms, the sum of the times given to each title.
		for (long end = System.currentTimeMillis() + 2400; System.currentTimeMillis() < end; Thread.sleep(15)) {
			drawn = frame(game);
			// Only frames showing all three texts are counted: fault, DETERMINATION, and the name.
			if (drawn.texts.size() == 3) {
				faultCounts.add(corrupted("fault", drawn.texts.get(0), 4, 3, 2, 1, 0));
				assertEquals("DETERMINATION", drawn.texts.get(1));
				nameCounts.add(corrupted("abcdefg", drawn.texts.get(2), 3, 2, 4, 1, 5, 0, 6));
				// The top byte of the colour is alpha; below 255 for fault and name means fading
				// was seen.
				faded |= drawn.colors.get(0) >>> 24 < 255 && drawn.colors.get(2) >>> 24 < 255;
			}
		}
		// No corruption, a partial step and full corruption must each appear in some frame.
		assertTrue(faultCounts.containsAll(Arrays.asList(0, 2, 5)), faultCounts.toString());
		assertTrue(nameCounts.containsAll(Arrays.asList(0, 3, 7)), nameCounts.toString());
		assertTrue(faded);
		assertTrue(frame(game).texts.isEmpty());
	}

	@Test
	void cancelAllRemovesBothTitles() throws Exception {
		Game game = Game.start();
		TitleOverlay.scheduleFaultTitle("fault", 0, 1000, 1000, 1000, 1000);
		TitleOverlay.scheduleDeterminationTitle("DETERMINATION", 0x8B0000, "abcdefg", 0xFFFFFF, 1000, 1000, 1000, 1000);
		// Zero delay, so all three texts show in the first frame.
		assertEquals(3, frame(game).texts.size());
		TitleOverlay.cancelAll();
		assertTrue(frame(game).texts.isEmpty());
	}
}
