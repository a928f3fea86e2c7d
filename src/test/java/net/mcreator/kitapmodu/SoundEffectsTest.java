/*
 * Plays sounds through SoundEffects and inspects the bytes written to the recorded output line.
 * The checks cover volume scaling with a soft limit near full scale, hopes skipping its first
 * seven seconds, and stopAll closing a playing line at once. Each check starts from quiet so that
 * the new sound is the only recorded line.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.SoundDevice;

class SoundEffectsTest {
	@BeforeEach
	void quiet() throws InterruptedException {
		Books.quiet();
	}

	/**
	 * Waits for exactly one line, which the BeforeEach clearing makes the one just started.
	 */
	static SoundDevice.Output played(String name) throws Exception {
		SoundEffects.play(name);
		Books.await(() -> SoundDevice.LINES.size() == 1);
		return SoundDevice.LINES.get(0);
	}

	static int peak(byte[] pcm, int from, int to) {
		int peak = 0;
		for (int i = from; i < to; i += 2) {
			// Samples are 16-bit little-endian: the low byte is masked and the high byte's sign is
			// kept, so 0xFF, 0x7F gives 32767.
			peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
		}
		return peak;
	}

	@Test
	void volumeScalesQuietSamplesAndTheSoftLimitKeepsLoudOnesBelowFullScale() throws Exception {
		SoundDevice.Output line = played("testtone"); // 0.25 s at 0.5, then 0.25 s at 0.95
		Books.await(() -> !line.isOpen());
		byte[] pcm = line.written();
		assertEquals(44100 * 2 / 2, pcm.length, 4096);
		// The first two fifths lie in the quiet part: 0.5 * 1.1 = 0.55 of full scale, within 2
		// percent.
		assertEquals(0.5 * 1.1 * 32767, peak(pcm, 0, pcm.length / 5 * 2), 0.02 * 32767);
		int loud = peak(pcm, pcm.length / 5 * 3, pcm.length);
		// 0.95 * 1.1 would pass full scale, so a peak above 0.95 but below 32767 shows the soft
		// limit bending it.
		assertTrue(loud > 0.95 * 32767 && loud < 32767, "loud peak " + loud);
	}

	@Test
	void hopesSkipsItsFirstSevenSeconds() throws Exception {
		SoundDevice.Output line = played("hopes"); // 8 s at 22050 Hz
		Books.await(() -> !line.isOpen());
		// 8 s minus 7 s skipped leaves 1 s, 22050 samples of two bytes.
		assertEquals(22050 * 2, line.written().length, 4096);
	}

	@Test
	void stopAllEndsASoundThatIsPlaying() throws Exception {
		SoundDevice.Output line = played("hopes");
		Books.await(() -> line.written().length > 0);
		SoundEffects.stopAll();
		assertFalse(line.isOpen());
		int length = line.written().length;
		Thread.sleep(300);
		// No bytes arrive in the 300 ms after stopAll, and less than the full second was written.
		assertEquals(length, line.written().length);
		assertTrue(length < 22050 * 2);
	}
}
