/*
 * Decodes Ogg Vorbis files bundled under /assets/kitapmodu/sounds/ with JOrbis and streams them as
 * 16-bit PCM to a Java Sound line, each playback on its own daemon thread. Every open line is kept
 * in a shared list. stopAll closes the lines and clears the list, and the decode loop checks
 * membership before each write, so leaving the list ends a playback early. A finished or failed
 * playback closes and removes its own line in the finally block.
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
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class SoundEffects {
    /**
     * Copy-on-write lets stopAll iterate while playback threads add or remove lines concurrently,
     * without ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<SourceDataLine> ACTIVE_LINES = new CopyOnWriteArrayList<>();
    /**
     * Gain applied before conversion; decoded samples above about 0.833 in magnitude reach the
     * 16-bit limit and are clipped.
     */
    private static final float VOLUME_MULTIPLIER = 1.2f;

    public static void play(String soundName) {
        // Returns at once; as a daemon thread an unfinished sound does not keep the JVM alive.
        Thread t = new Thread(() -> playInternal(soundName), "KitapmoduOggPlay-" + soundName);
        t.setDaemon(true);
        t.start();
    }

    public static void stopAll() {
        for (SourceDataLine line : ACTIVE_LINES) {
            try {
                line.stop();
                line.flush();
                line.close();
            } catch (Exception ignored) {
            }
        }
        // Emptying the list is what makes running decode loops stop at their next membership
        // check.
        ACTIVE_LINES.clear();
    }

    /* Ogg/Vorbis ses dosyasını JOrbis ile çözüp doğrudan ses hattına yazar */
    private static void playInternal(String soundName) {
        SourceDataLine line = null;
        // The name maps straight to a path, so play("x") loads /assets/kitapmodu/sounds/x.ogg;
        // try-with-resources closes the stream.
        try (InputStream in = SoundEffects.class.getResourceAsStream("/assets/kitapmodu/sounds/" + soundName + ".ogg")) {

            if (in == null) {
                System.out.println("[KitapModu Sound] Resource not found: " + soundName);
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

            byte[] buffer;
            int index;
            int bytes;
            final int chunkSize = 4096;

            syncState.init();
            // Data is read directly into the SyncState's own buffer at the returned offset, and
            // wrote tells it how many bytes are valid.
            index = syncState.buffer(chunkSize);
            buffer = syncState.data;
            bytes = in.read(buffer, index, chunkSize);
            if (bytes == -1) return;
            syncState.wrote(bytes);

            // The first 4096 bytes must already hold a complete Ogg page, otherwise the file is
            // rejected.
            if (syncState.pageout(page) != 1) {
                System.out.println("[KitapModu Sound] Not an ogg stream: " + soundName);
                return;
            }

            streamState.init(page.serialno());
            streamState.reset();
            info.init();
            comment.init();

            if (streamState.pagein(page) < 0) return;
            if (streamState.packetout(packet) != 1) return;
            // The first packet must be the Vorbis identification header, which fills info with the
            // channel count and sample rate.
            if (info.synthesis_headerin(comment, packet) < 0) return;

            int headerCount = 0;
            // Two more headers, comment and setup, must be read before decoding; pages are pulled
            // until both packets are seen or input ends.
            while (headerCount < 2) {
                int result = syncState.pageout(page);
                if (result == 0) {
                    index = syncState.buffer(chunkSize);
                    buffer = syncState.data;
                    bytes = in.read(buffer, index, chunkSize);
                    if (bytes == -1) break;
                    syncState.wrote(bytes);
                    continue;
                }
                if (result == 1) {
                    streamState.pagein(page);
                    while (headerCount < 2) {
                        result = streamState.packetout(packet);
                        if (result == 0) break;
                        if (result == -1) continue;
                        info.synthesis_headerin(comment, packet);
                        headerCount++;
                    }
                }
            }

            dspState.synthesis_init(info);
            block.init(dspState);

            float[][][] pcm = new float[1][][];
            int[] pcmIndex = new int[info.channels];

            // 16-bit signed little-endian at the stream's rate and channel count, matching the
            // byte packing below.
            AudioFormat format = new AudioFormat(info.rate, 16, info.channels, true, false);
            DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, format);
            line = (SourceDataLine) AudioSystem.getLine(lineInfo);
            line.open(format);
            line.start();
            ACTIVE_LINES.add(line);

            final SourceDataLine finalLine = line;
            boolean endOfStream = false;
            // Starts at 8192 bytes and grows when a batch needs more; for example 4096 stereo
            // samples need 16384.
            byte[] outBuffer = new byte[chunkSize * 2];

            while (!endOfStream) {
                int result = syncState.pageout(page);
                if (result == 0) {
                    index = syncState.buffer(chunkSize);
                    buffer = syncState.data;
                    bytes = in.read(buffer, index, chunkSize);
                    if (bytes == -1) {
                        endOfStream = true;
                        continue;
                    }
                    syncState.wrote(bytes);
                    continue;
                }
                // -1 from pageout marks lost sync, and the loop simply asks for the next page.
                if (result == -1) continue;

                streamState.pagein(page);
                while (true) {
                    result = streamState.packetout(packet);
                    if (result == 0) {
                        // The page has no more packets; playback ends after the page flagged
                        // end-of-stream.
                        if (page.eos() != 0) endOfStream = true;
                        break;
                    }
                    if (result == -1) continue;
                    if (block.synthesis(packet) == 0) dspState.synthesis_blockin(block);

                    int samples;
                    while ((samples = dspState.synthesis_pcmout(pcm, pcmIndex)) > 0) {
                        // Two bytes per sample per channel, interleaved frame by frame.
                        int totalBytes = samples * info.channels * 2;
                        if (totalBytes > outBuffer.length) outBuffer = new byte[totalBytes];

                        int ptr = 0;
                        for (int i = 0; i < samples; i++) {
                            for (int ch = 0; ch < info.channels; ch++) {
                                float value = pcm[0][ch][pcmIndex[ch] + i] * VOLUME_MULTIPLIER;
                                // Example: 0.5 times 1.2 is 0.6, giving 19660; 0.9 gives 1.08 and
                                // 35388, clamped to 32767.
                                int sample = (int) (value * 32767);
                                if (sample > 32767) sample = 32767;
                                if (sample < -32768) sample = -32768;
                                // Low byte first for little-endian; for -2 this writes 0xFE then
                                // 0xFF.
                                outBuffer[ptr++] = (byte) (sample & 0xff);
                                outBuffer[ptr++] = (byte) ((sample >> 8) & 0xff);
                            }
                        }

                        // If stopAll has removed this line, nothing more is written; samples are
                        // marked consumed only after they are written.
                        if (ACTIVE_LINES.contains(finalLine)) {
                            finalLine.write(outBuffer, 0, ptr);
                            dspState.synthesis_read(samples);
                        } else {
                            // stopAll() çağrıldı, çalmayı bırak
                            endOfStream = true;
                            break;
                        }
                    }
                    if (endOfStream) break;
                }
            }

            // Waits for queued audio to finish before the line is closed; an exception skips this
            // and goes to the catch.
            line.drain();

        } catch (Exception ex) {
            System.out.println("[KitapModu Sound] Failed to play " + soundName + ": " + ex);
        } finally {
            if (line != null) {
                try {
                    line.stop();
                    line.close();
                } catch (Exception ignored) {
                }
                // Runs even if stopAll already cleared the list; removing an absent element has no
                // effect.
                ACTIVE_LINES.remove(line);
            }
        }
    }
}
