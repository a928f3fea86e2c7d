/*
 * Plays Ogg Vorbis files from the mod's classpath assets directly through Java Sound, outside the
 * game's own sound handling. play starts one daemon thread per call running playInternal. That
 * method decodes with JOrbis, scales each sample by a per-name gain, soft-limits it, converts it
 * to 16-bit little-endian PCM and writes it to a SourceDataLine. Open lines are kept in
 * ACTIVE_LINES; stopAll closes them and bumps STOP_GENERATION. Each worker compares the generation
 * it captured at start with the current one before writing, so anything started before a stopAll
 * ends.
 */
package net.mcreator.kitapmodu;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class SoundEffects {

	/**
	 * Shared by all playback threads and stopAll; copy-on-write lets stopAll iterate while workers
	 * add and remove lines at the same time.
	 */
	private static final CopyOnWriteArrayList<SourceDataLine> ACTIVE_LINES = new CopyOnWriteArrayList<>();

	/**
	 * Used for any name missing from VOLUMES, and for null.
	 */
	private static final float DEFAULT_VOLUME = 1.1f;

	/**
	 * Keys are bare file names compared after lowercasing with Locale.ROOT, so lookups are
	 * case-insensitive; values are linear gains applied before softLimit.
	 */
	private static final Map<String, Float> VOLUMES = new HashMap<>();
	static {
		VOLUMES.put("glictht", 1.2f);
		VOLUMES.put("abc_123_a", 1.2f);
		VOLUMES.put("bangbang", 1.1f);
		VOLUMES.put("bambam", 1.1f);
		VOLUMES.put("fault", 1.1f);
		VOLUMES.put("spider", 1.1f);
		VOLUMES.put("hopes", 1.1f);
		VOLUMES.put("determination", 1.1f);
		VOLUMES.put("snowdin", 1.1f);
		VOLUMES.put("asgore", 1.1f);
		VOLUMES.put("asgoren", 1.1f);
		VOLUMES.put("asgoret", 1.1f);
		VOLUMES.put("bone", 1.1f);
		VOLUMES.put("chara", 1.1f);
		VOLUMES.put("choice", 1.1f);
		VOLUMES.put("darker", 1.1f);
        VOLUMES.put("refuse", 1.1f);
        VOLUMES.put("finale", 1.1f);
        VOLUMES.put("paradox", 1.1f);
		VOLUMES.put("drop", 1.1f);
		VOLUMES.put("metal", 1.1f);
		VOLUMES.put("fah", 1.1f);
		VOLUMES.put("error", 1.1f);
		VOLUMES.put("knock", 1.1f);
		VOLUMES.put("kinik", 1.1f);
		VOLUMES.put("undertale", 1.1f);
		VOLUMES.put("wednesday", 1.1f);
	}

	// Seconds skipped at the start of a sound
	private static final Map<String, Float> START_OFFSETS = new HashMap<>();
	static {
		START_OFFSETS.put("hopes", 7.0f);
	}

	private static float startOffsetFor(String soundName) {
		if (soundName == null)
			return 0f;
		Float v = START_OFFSETS.get(soundName.toLowerCase(Locale.ROOT));
		return v != null ? v : 0f;
	}

	/**
	 * Must stay below 1.0, otherwise the divisor in softLimit becomes zero or negative.
	 */
	private static final float SOFT_KNEE = 0.9f;

	// Bumped by stopAll so that threads started before it stop writing
	private static final AtomicInteger STOP_GENERATION = new AtomicInteger();

	public static void play(String soundName) {
		// Capturing the generation on the caller's thread, before the worker exists, means a
		// stopAll issued right after play still cancels this sound.
		final int generation = STOP_GENERATION.get();
		Thread t = new Thread(() -> playInternal(soundName, generation), "KitapmoduOggPlay-" + soundName);
		t.setDaemon(true);
		t.start();
	}

	public static void stopAll() {
		// Bumping first makes workers that have not yet registered a line give up at their next
		// check, while the loop below silences those already writing.
		STOP_GENERATION.incrementAndGet();
		for (SourceDataLine line : ACTIVE_LINES) {
			try {
				line.stop();
				line.flush();
				line.close();
			} catch (Exception ignored) {
			}
		}
		// Workers also remove their own lines in finally, so a later remove after this clear finds
		// nothing and does no harm.
		ACTIVE_LINES.clear();
	}

	private static float volumeFor(String soundName) {
		if (soundName == null)
			return DEFAULT_VOLUME;
		Float v = VOLUMES.get(soundName.toLowerCase(Locale.ROOT));
		return v != null ? v : DEFAULT_VOLUME;
	}

	// Leaves samples below the knee unchanged and squeezes louder ones smoothly towards 1.0
	private static float softLimit(float s) {
		float a = Math.abs(s);
		if (a <= SOFT_KNEE)
			return s;
		float over = a - SOFT_KNEE;
		// Example: s = 1.2 gives over = 0.3, tanh(3) ≈ 0.995 and a result of about 0.9995; output
		// magnitude stays at most 1.0.
		float compressed = SOFT_KNEE + (1.0f - SOFT_KNEE) * (float) Math.tanh(over / (1.0f - SOFT_KNEE));
		return s < 0 ? -compressed : compressed;
	}

	@SuppressWarnings("deprecation")
	private static void playInternal(String soundName, int generation) {
		String path = "/assets/kitapmodu/sounds/" + soundName + ".ogg";
		float volume = volumeFor(soundName);
		SourceDataLine line = null;
		InputStream in = SoundEffects.class.getResourceAsStream(path);
		// If the name as given is not found, retry with the lowercase name; path keeps the first
		// attempt for the error message when both fail.
		if (in == null) {
			String fallback = "/assets/kitapmodu/sounds/" + soundName.toLowerCase(Locale.ROOT) + ".ogg";
			in = SoundEffects.class.getResourceAsStream(fallback);
			if (in != null) {
				path = fallback;
			}
		}
		try {
			// try-with-resources closes the stream on every return below and skips a null stream.
			try (InputStream stream = in) {
				if (stream == null) {
					System.err.println("[Kitapmodu] SES BULUNAMADI: " + path + " (dosya jar icinde yok ya da isim yanlis)");
					return;
				}
				SyncState syncState = new SyncState();
				StreamState streamState = new StreamState();
				Page page = new Page();
				Packet packet = new Packet();
				Info info = new Info();
				Comment comment = new Comment();
				DspState dspState = new DspState();
				Block block = new Block(dspState);

				// The first read must hold a complete first Ogg page, because pageout is tried
				// only once before giving up.
				int bufferSize = 4096;
				syncState.init();
				int index = syncState.buffer(bufferSize);
				byte[] buffer = syncState.data;

				int bytesRead = stream.read(buffer, index, bufferSize);
				if (bytesRead == -1) {
					System.err.println("[Kitapmodu] SES DOSYASI BOS: " + path);
					return;
				}
				syncState.wrote(bytesRead);

				if (syncState.pageout(page) != 1) {
					System.err.println("[Kitapmodu] GECERSIZ OGG SAYFASI (bozuk dosya olabilir): " + path);
					return;
				}
				streamState.init(page.serialno());
				streamState.reset();
				info.init();
				comment.init();
				if (streamState.pagein(page) < 0) {
					System.err.println("[Kitapmodu] STREAM PAGEIN HATASI: " + path);
					return;
				}
				if (streamState.packetout(packet) != 1) {
					System.err.println("[Kitapmodu] ILK PAKET OKUNAMADI: " + path);
					return;
				}
				// The first packet must be the Vorbis identification header; a negative result
				// means the data is not Vorbis.
				if (info.synthesis_headerin(comment, packet) < 0) {
					System.err.println("[Kitapmodu] GECERSIZ VORBIS HEADER (dosya .ogg vorbis formatinda olmayabilir, orn. mp3 uzantisi degistirilmis olabilir): " + path);
					return;
				}

				// Vorbis needs two more header packets before synthesis can start; pages are fed
				// until both are read or input ends.
				int headerPacketsRead = 0;
				while (headerPacketsRead < 2) {
					int result = syncState.pageout(page);
					if (result == 0) {
						index = syncState.buffer(bufferSize);
						buffer = syncState.data;
						bytesRead = stream.read(buffer, index, bufferSize);
						if (bytesRead == -1) {
							break;
						}
						syncState.wrote(bytesRead);
					} else if (result == 1) {
						streamState.pagein(page);
						while (headerPacketsRead < 2) {
							result = streamState.packetout(packet);
							if (result == 0)
								break;
							// A -1 marks a gap in the stream, so packetout is asked again.
							if (result == -1)
								continue;
							info.synthesis_headerin(comment, packet);
							headerPacketsRead++;
						}
					}
				}
				if (headerPacketsRead < 2) {
					System.err.println("[Kitapmodu] EKSIK VORBIS HEADER (dosya taminlanmis olabilir): " + path);
					return;
				}

				dspState.synthesis_init(info);
				block.init(dspState);

				// JOrbis fills pcmf[0] with one float array per channel, and indexArr with each
				// channel's start position inside it.
				float[][][] pcmf = new float[1][][];
				int[] indexArr = new int[info.channels];

				// Signed, little-endian 16-bit, matching the byte order written in the conversion
				// loop.
				AudioFormat audioFormat = new AudioFormat(info.rate, 16, info.channels, true, false);
				DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, audioFormat);
				line = (SourceDataLine) AudioSystem.getLine(lineInfo);
				line.open(audioFormat);
				line.start();
				ACTIVE_LINES.add(line);

				// The line is registered before this check, so a stopAll during setup is caught
				// here and finally still closes and unregisters the line.
				if (generation != STOP_GENERATION.get())
					return;

				// Counted in frames per channel: at a rate of 44100, the 7.0 s for hopes gives
				// 308700 frames.
				long samplesToSkip = (long) (startOffsetFor(soundName) * info.rate);

				boolean streamEnded = false;
				boolean stoppedEarly = false;
				// Starts at 8192 bytes and grows when a chunk needs more; 3000 stereo frames need
				// 12000.
				byte[] convertedBuffer = new byte[bufferSize * 2];
				while (!streamEnded) {
					int result = syncState.pageout(page);
					if (result == 0) {
						index = syncState.buffer(bufferSize);
						buffer = syncState.data;
						bytesRead = stream.read(buffer, index, bufferSize);
						if (bytesRead == -1) {
							streamEnded = true;
						} else {
							syncState.wrote(bytesRead);
						}
						continue;
					} else if (result == -1) {
						continue;
					}

					streamState.pagein(page);
					while (true) {
						result = streamState.packetout(packet);
						if (result == 0) {
							if (page.eos() != 0) {
								streamEnded = true;
							}
							break;
						} else if (result == -1) {
							continue;
						}

						if (block.synthesis(packet) == 0) {
							dspState.synthesis_blockin(block);
						}

						int samples;
						while ((samples = dspState.synthesis_pcmout(pcmf, indexArr)) > 0) {
							// Frames are dropped from the front of each chunk until the offset is
							// used up; a chunk lying wholly inside the offset is consumed without
							// any write.
							int skipNow = (int) Math.min(samples, samplesToSkip);
							samplesToSkip -= skipNow;
							int playable = samples - skipNow;

							if (playable <= 0) {
								dspState.synthesis_read(samples);
								continue;
							}

							int bytesToWrite = playable * info.channels * 2;
							if (bytesToWrite > convertedBuffer.length) {
								convertedBuffer = new byte[bytesToWrite];
							}
							int ptr = 0;
							for (int i = skipNow; i < samples; i++) {
								for (int ch = 0; ch < info.channels; ch++) {
									float sample = softLimit(pcmf[0][ch][indexArr[ch] + i] * volume);
									// Example: -0.5 becomes -16383; bytes go low first, so -2 is
									// written as 0xFE, 0xFF.
									int val = (int) (sample * 32767f);
									if (val > 32767) val = 32767;
									if (val < -32768) val = -32768;
									convertedBuffer[ptr++] = (byte) (val & 0xff);
									convertedBuffer[ptr++] = (byte) ((val >> 8) & 0xff);
								}
							}
							// Checked once per chunk, just before the blocking write, so a stop
							// takes effect within one chunk; this also catches stopAll having
							// removed this line.
							if (generation != STOP_GENERATION.get() || !ACTIVE_LINES.contains(line)) {
								stoppedEarly = true;
								streamEnded = true;
								break;
							}
							line.write(convertedBuffer, 0, ptr);
							// Consumes the whole chunk, skipped frames included, so the next
							// pcmout returns fresh data.
							dspState.synthesis_read(samples);
						}
						if (streamEnded)
							break;
					}
				}
				// drain blocks until buffered audio has played; it is skipped after a stop because
				// the line may already be closed.
				if (!stoppedEarly) {
					line.drain();
				}
			}
		} catch (Exception e) {
			System.err.println("[Kitapmodu] SES CALMA HATASI (" + path + "): " + e);
			e.printStackTrace();
		} finally {
			// Runs on every exit once a line exists, so both stops and normal ends leave
			// ACTIVE_LINES without this line.
			if (line != null) {
				try {
					line.stop();
					line.close();
				} catch (Exception ignored) {
				}
				ACTIVE_LINES.remove(line);
			}
		}
	}
}
