/*
 * Downloads a GIF from a URL on a daemon thread, decodes every frame into a full-size image with
 * its delay, and lets the drawing thread turn those images into textures the first time it draws
 * that URL. Each URL gets one shared entry in a concurrent cache. The entry's volatile state is
 * the hand-off: the loader fills the lists, sizes and total time before it writes DECODED or
 * FAILED, so a drawing thread that sees DECODED also sees that data. Drawing picks a frame from
 * the current time modulo the total delay.
 */
package net.mcreator.kitapmodu;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.Node;

import net.minecraft.client.renderer.texture.DynamicTexture;

/**
 * [gif:URL] etiketleri icin PhotoManager'in GIF karsiligi: GIF http(s) adresinden arka planda
 * indirilir, her kare tam tuvale kendi gecikmesiyle cozulur; dokular cizim (render) thread'inde
 * olusturulur ve o anki kare cizilir.
 */
public class GifManager {

	/**
	 * DECODED means frame images exist but no textures yet; only draw moves an entry from DECODED
	 * to READY, and load sets FAILED on an exception or on zero frames.
	 */
	private enum State { LOADING, DECODED, READY, FAILED }

	private static class GifEntry {
		volatile State state = State.LOADING;
		List<BufferedImage> decoded = new ArrayList<>(); // thread'den gelir, cizimde dokuya donusur
		/**
		 * Same index order as decoded and later textures: delaysMs.get(i) is how long frame i
		 * stays on screen.
		 */
		List<Integer> delaysMs = new ArrayList<>();
		DynamicTexture[] textures;
		int totalMs;
		int width;
		int height;
	}

	/**
	 * Keyed by the exact URL string; nothing in this class removes an entry, so a URL that failed
	 * keeps drawing the failure placeholder.
	 */
	private static final Map<String, GifEntry> CACHE = new ConcurrentHashMap<>();

	public static void requestLoad(String url) {
		GifEntry entry = new GifEntry();
		// putIfAbsent is atomic, so only the first caller for a URL starts a loader thread.
		if (CACHE.putIfAbsent(url, entry) != null) {
			return; // zaten yukleniyor ya da yuklendi
		}
		Thread t = new Thread(() -> load(url, entry), "KitapmoduGifLoad");
		t.setDaemon(true);
		t.start();
	}

	private static void load(String url, GifEntry entry) {
		// Any failure here, such as an HTTP error from openStream, a missing attribute or a bad
		// number in attr, lands in the catch and marks the entry FAILED.
		try (InputStream in = new URL(url).openStream(); ImageInputStream iis = ImageIO.createImageInputStream(in)) {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(iis);
			// The logical screen size from the stream metadata sizes the canvas; without it the
			// first frame's size is used.
			Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
			int width = screen != null ? attr(screen, "logicalScreenWidth") : reader.getWidth(0);
			int height = screen != null ? attr(screen, "logicalScreenHeight") : reader.getHeight(0);
			// Frames may cover only part of the screen, so they are drawn onto this persistent
			// canvas and each stored frame is a copy of it.
			BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = canvas.createGraphics();
			int count = reader.getNumImages(true);
			for (int i = 0; i < count; i++) {
				BufferedImage frame = reader.read(i);
				IIOMetadata meta = reader.getImageMetadata(i);
				Node root = meta.getAsTree("javax_imageio_gif_image_1.0");
				Node desc = child(root, "ImageDescriptor");
				Node control = child(root, "GraphicControlExtension");
				int left = attr(desc, "imageLeftPosition");
				int top = attr(desc, "imageTopPosition");
				g.drawImage(frame, left, top, null);
				BufferedImage full = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				full.createGraphics().drawImage(canvas, 0, 0, null);
				// GIF delays are in hundredths of a second: a delayTime of 5 gives 50 ms.
				int delay = control != null ? attr(control, "delayTime") * 10 : 0;
				if (delay <= 0) {
					delay = 100; // gecikmesiz kareler 0.1 sn gosterilir
				}
				entry.decoded.add(full);
				entry.delaysMs.add(delay);
				entry.totalMs += delay;
				// Kare bittikten sonra alani arka plana donduruluyorsa tuvalden sil
				if (control != null && "restoreToBackgroundColor".equals(control.getAttributes().getNamedItem("disposalMethod").getNodeValue())) {
					g.setComposite(AlphaComposite.Clear);
					g.fillRect(left, top, frame.getWidth(), frame.getHeight());
					g.setComposite(AlphaComposite.SrcOver);
				}
			}
			g.dispose();
			reader.dispose();
			// Width and height stay 0 here, so getDisplayHeight keeps answering with the width.
			if (count == 0) {
				entry.state = State.FAILED;
				return;
			}
			entry.width = width;
			entry.height = height;
			entry.state = State.DECODED;
		} catch (Exception e) {
			entry.state = State.FAILED;
		}
	}

	private static Node child(Node parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (name.equals(n.getNodeName())) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Throws on a missing attribute or a non-number; load catches this.
	 */
	private static int attr(Node node, String name) {
		return Integer.parseInt(node.getAttributes().getNamedItem(name).getNodeValue());
	}

	/** GIF'in en/boy oranini koruyan yukseklik; boyut bilinene kadar genislik. */
	public static int getDisplayHeight(String url, int width) {
		// Example: a 40x20 GIF at width 40 gives 40 * 0.5 = 20; the result is truncated and at
		// least 1.
		GifEntry entry = CACHE.get(url);
		if (entry != null && entry.width > 0 && entry.height > 0) {
			return Math.max(1, (int) (width * ((float) entry.height / entry.width)));
		}
		return width;
	}

	public static void draw(String url, float x, float y, float w, float h) {
		GifEntry entry = CACHE.get(url);
		if (entry == null) {
			requestLoad(url); // yeniden acilan kitap: yuklemeyi baslat
			PhotoManager.drawPlaceholder(x, y, w, h, 0x33FFFFFF);
			return;
		}
		if (entry.state == State.DECODED) {
			// Runs once per entry, on the thread that draws, and decoded is set to null so the
			// images can be freed.
			DynamicTexture[] textures = new DynamicTexture[entry.decoded.size()];
			for (int i = 0; i < textures.length; i++) {
				textures[i] = new DynamicTexture(entry.decoded.get(i));
			}
			entry.textures = textures;
			entry.decoded = null;
			entry.state = State.READY;
		}
		if (entry.state != State.READY) {
			// Faint white while loading, reddish once failed.
			PhotoManager.drawPlaceholder(x, y, w, h, entry.state == State.FAILED ? 0x55FF3333 : 0x33FFFFFF);
			return;
		}
		// Every delay is at least 100 ms once stored, so totalMs is positive. Example: delays 100
		// and 200, t = 250 gives 250 - 100 = 150, which is below 200, so frame 1 shows; t stays
		// below totalMs, so the walk never passes the last frame.
		long t = System.currentTimeMillis() % entry.totalMs;
		int frame = 0;
		while (t >= entry.delaysMs.get(frame)) {
			t -= entry.delaysMs.get(frame);
			frame++;
		}
		PhotoManager.drawTexture(entry.textures[frame].func_110552_b(), 0xFFFFFF, x, y, w, h);
	}
}
