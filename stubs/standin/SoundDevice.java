// Stand-in for a sound card (stubs/, see README): a Java Sound mixer, registered under
// META-INF/services, whose output lines take PCM at their format's real rate and keep what was
// written, so that a run or a test can see what was played. LINES holds every line opened.
package standin;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Nothing is heard; each getMixer or getLine call builds a new object, so Output state lives per
 * line and in LINES.
 */
public class SoundDevice extends MixerProvider {
	public static final List<Output> LINES = new CopyOnWriteArrayList<Output>();
	private static final Mixer.Info INFO = new Mixer.Info("Stand-in sound device", "stubs", "plays nothing aloud", "1") {
	};
	private static final Line.Info[] SOURCES = {new DataLine.Info(SourceDataLine.class, null)};

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {INFO};
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		return new Card();
	}

	private static class Card extends Plain implements Mixer {
		@Override
		public Mixer.Info getMixerInfo() {
			return INFO;
		}

		@Override
		public Line.Info[] getSourceLineInfo() {
			return SOURCES;
		}

		@Override
		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[0];
		}

		@Override
		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return isLineSupported(info) ? SOURCES : new Line.Info[0];
		}

		@Override
		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		@Override
		public boolean isLineSupported(Line.Info info) {
			return info.getLineClass() == SourceDataLine.class;
		}

		@Override
		public Line getLine(Line.Info info) {
			return new Output();
		}

		@Override
		public int getMaxLines(Line.Info info) {
			return AudioSystem.NOT_SPECIFIED;
		}

		@Override
		public Line[] getSourceLines() {
			return LINES.toArray(new Line[0]);
		}

		@Override
		public Line[] getTargetLines() {
			return new Line[0];
		}

		@Override
		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("no synchronization");
		}

		@Override
		public void unsynchronize(Line[] lines) {
		}

		@Override
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}

		@Override
		public Line.Info getLineInfo() {
			return new Line.Info(Mixer.class);
		}

		@Override
		public void open() {
		}

		@Override
		public void close() {
		}

		@Override
		public boolean isOpen() {
			return true;
		}
	}

	/** What a mixer and its lines share here: no controls and no listeners. */
	private abstract static class Plain implements Line {
		@Override
		public Control[] getControls() {
			return new Control[0];
		}

		@Override
		public boolean isControlSupported(Control.Type control) {
			return false;
		}

		@Override
		public Control getControl(Control.Type control) {
			throw new IllegalArgumentException("no controls");
		}

		@Override
		public void addLineListener(LineListener listener) {
		}

		@Override
		public void removeLineListener(LineListener listener) {
		}
	}

	/** An output line: 0.1 s of buffer ahead of the real-time clock, then write waits. */
	public static class Output extends Plain implements SourceDataLine {
		private final ByteArrayOutputStream written = new ByteArrayOutputStream();
		private AudioFormat format;
		private volatile boolean open, running;
		private long startNanos, frames;

		public synchronized byte[] written() {
			return written.toByteArray();
		}

		@Override
		public AudioFormat getFormat() {
			return format;
		}

		@Override
		public void open(AudioFormat audioFormat) {
			format = audioFormat;
			open = true;
			LINES.add(this);
		}

		@Override
		public void open(AudioFormat audioFormat, int bufferSize) {
			open(audioFormat);
		}

		/**
		 * A real line opens with a default format; this one keeps format null and stays out of
		 * LINES.
		 */
		@Override
		public void open() {
			open = true;
		}

		@Override
		public int write(byte[] b, int off, int len) {
			synchronized (this) {
				if (frames == 0) {
					startNanos = System.nanoTime();
				}
				written.write(b, off, len);
				frames += len / format.getFrameSize();
			}
			waitUntil(frames / format.getSampleRate() - 0.1);
			return len;
		}

		private void waitUntil(double seconds) {
			long due = startNanos + (long) (seconds * 1e9);
			while (open && System.nanoTime() < due) {
				try {
					Thread.sleep(Math.max(1, (due - System.nanoTime()) / 1000000));
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		@Override
		public void drain() {
			waitUntil(frames / format.getSampleRate());
		}

		/**
		 * Does nothing, whereas a real line discards data not yet played.
		 */
		@Override
		public void flush() {
		}

		@Override
		public void start() {
			running = true;
		}

		@Override
		public void stop() {
			running = false;
		}

		@Override
		public boolean isRunning() {
			return running;
		}

		@Override
		public boolean isActive() {
			return running;
		}

		@Override
		public int getBufferSize() {
			return (int) (format.getSampleRate() * format.getFrameSize() / 10);
		}

		/**
		 * Always the full buffer, unlike a real line, whose free space shrinks as data queues.
		 */
		@Override
		public int available() {
			return getBufferSize();
		}

		/**
		 * Counts frames written, where a real line counts frames played.
		 */
		@Override
		public int getFramePosition() {
			return (int) frames;
		}

		@Override
		public long getLongFramePosition() {
			return frames;
		}

		@Override
		public long getMicrosecondPosition() {
			return (long) (frames * 1e6 / format.getSampleRate());
		}

		@Override
		public float getLevel() {
			return AudioSystem.NOT_SPECIFIED;
		}

		@Override
		public Line.Info getLineInfo() {
			return SOURCES[0];
		}

		@Override
		public void close() {
			open = false;
			running = false;
		}

		@Override
		public boolean isOpen() {
			return open;
		}
	}
}
