package net.mcreator.kitapmodu;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.common.Loader;

/**
 * HD Foto. Fotograflar benzersiz ID ile {config}/kitapmodu/photos/
 * altina kopyalanir (orijinal silinebilir).
 *
 * HD = tam cozunurluk kaynak dosya + arka planda async decode (ana thread donmaz) +
 * tek seferlik DynamicTexture yukleme + yuksek cozunurluk icin tavan.
 */
public class PhotoManager {

	// Decode edilen gorseller uzun kenarda bu boyutla sinirlanir.
	// Bu tavanla bile kaynak dosya tam cozunurluktedir.
	private static final int MAX_TEXTURE_SIZE = 1024;

	private enum State { LOADING, DECODED, READY, FAILED }

	private static class PhotoEntry {
		volatile State state = State.LOADING;
		BufferedImage decoded; // thread'den gelir, ana thread'de DynamicTexture'a donusur
		DynamicTexture texture;
		int width;
		int height;
	}

	private static final Map<String, PhotoEntry> CACHE = new ConcurrentHashMap<>();
	// Acik sayfalarda gosterilen fotolar; draw() yalnizca bunlari cizer.
	private static final Set<String> VISIBLE = Collections.newSetFromMap(new ConcurrentHashMap<>());
	private static File photosDir = null;
	private static int counter = 0;

	/** Bir sonraki dosya secicinin acilacagi dizin (son secilen). */
	public static String lastChooserDir = null;

	private static File photosDir() {
		// Resolved once. If Loader is not available, a "config" directory relative to the working
		// directory is used.
		if (photosDir == null) {
			File base;
			try {
				base = Loader.instance().getConfigDir();
			} catch (Throwable t) {
				base = new File("config");
			}
			photosDir = new File(base, "kitapmodu" + File.separator + "photos");
		}
		// Checked on every call, so a deleted directory is created again.
		if (!photosDir.exists()) {
			photosDir.mkdirs();
		}
		return photosDir;
	}

	/**
	 * Kaynak dosyayi (kullanici secimi) fotograflar dizinine benzersiz bir isimle kopyalar;
	 * orijinal yol sonradan silinse bile kopya kalir. Gecerli PNG/JPEG degilse veya hata
	 * olursa null doner.
	 */
	public static String importPhoto(File source) {
		try {
			if (source == null || !source.isFile()) {
				return null;
			}
			String name = source.getName().toLowerCase(Locale.ROOT);
			String ext;
			// The extension only picks the stored suffix; ".jpeg" is saved as ".jpg".
			if (name.endsWith(".png")) {
				ext = ".png";
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
				ext = ".jpg";
			} else {
				return null; // sadece PNG / JPEG
			}
			// gercekten okunabiliyor mu? (bozuk dosya foto olmasin)
			BufferedImage check = ImageIO.read(source);
			if (check == null) {
				return null;
			}
			// benzersiz ID: kronolojik + sayac + uzanti; fiziksel dosya adi = photoId
			String photoId;
			File target;
			do {
				// The time in base 36 plus the counter keeps two imports in the same millisecond
				// apart; the loop retries until the name is unused.
				photoId = "foto_" + Long.toString(System.currentTimeMillis(), 36) + "_" + (counter++) + ext;
				target = new File(photosDir(), photoId);
			} while (target.exists());
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return photoId;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Verilen ID'yi fotograflar dizininden arka planda decode eder ve cache'e yazar;
	 * ana thread bloklanmaz. MAX_TEXTURE_SIZE asilirsa decode sirasinda kucultulur.
	 */
	public static void preload(String photoId) {
		if (photoId == null || photoId.isEmpty()) {
			return;
		}
		// A FAILED entry counts too, so a failed photo is not tried again.
		if (CACHE.containsKey(photoId)) {
			return; // zaten handle etmis (LOADING/DECODED/READY/FAILED)
		}
		PhotoEntry entry = new PhotoEntry();
		CACHE.put(photoId, entry);

		Thread t = new Thread(() -> decodeFromFile(photoId, entry), "KitapmoduPhotoLoad");
		t.setDaemon(true);
		t.start();
	}

	public static void preloadAll(Collection<String> photoIds) {
		if (photoIds == null) {
			return;
		}
		for (String p : photoIds) {
			preload(p);
		}
	}

	private static void decodeFromFile(String photoId, PhotoEntry entry) {
		try {
			File dir = photosDir();
			File f = new File(dir, photoId);
			// IDs that resolve outside the photos directory, such as ones containing "..", or to
			// the directory itself, fail.
			if (!isInsideDir(dir, f) || !f.isFile()) {
				entry.state = State.FAILED;
				return;
			}
			BufferedImage img = ImageIO.read(f);
			if (img == null) {
				entry.state = State.FAILED;
				return;
			}
			img = downscaleIfNeeded(img);
			entry.decoded = img;
			entry.width = img.getWidth();
			entry.height = img.getHeight();
			entry.state = State.DECODED;
		} catch (Exception e) {
			entry.state = State.FAILED;
		}
	}

	/** Dosyanin gercek yolu verilen dizinin altinda mi? */
	private static boolean isInsideDir(File dir, File f) throws IOException {
		Path base = dir.getCanonicalFile().toPath();
		Path path = f.getCanonicalFile().toPath();
		// The equality test catches an ID that resolves to the directory itself, such as an empty
		// one.
		return path.startsWith(base) && !path.equals(base);
	}

	/** Kaynak tavanin ustundeyse oransal kucultur (asla buyutmez); her durumda ARGB kopya doner. */
	private static BufferedImage downscaleIfNeeded(BufferedImage src) {
		int w = src.getWidth();
		int h = src.getHeight();
		int longSide = Math.max(w, h);
		// Images within the limit keep their size but are still converted to ARGB.
		if (longSide <= MAX_TEXTURE_SIZE) {
			// her zaman ARGB'ye donustur
			BufferedImage argb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = argb.createGraphics();
			g.drawImage(src, 0, 0, null);
			g.dispose();
			return argb;
		}
		// 4000×3000 gives scale 0.256 and a 1024×768 result.
		float scale = (float) MAX_TEXTURE_SIZE / longSide;
		int nw = Math.max(1, Math.round(w * scale));
		int nh = Math.max(1, Math.round(h * scale));
		BufferedImage out = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(src, 0, 0, nw, nh, null);
		g.dispose();
		return out;
	}

	/** Arka planda yuklenmis (DECODED) fotograflari DynamicTexture'a cevirir. */
	public static void tick() {
		for (PhotoEntry entry : CACHE.values()) {
			// The photo textures are created only here, on the client tick.
			if (entry.state == State.DECODED && entry.decoded != null) {
				entry.texture = new DynamicTexture(entry.decoded);
				entry.decoded = null;
				entry.state = State.READY;
			}
		}
	}

	public static int getDisplayHeight(String photoId, int width) {
		PhotoEntry entry = CACHE.get(photoId);
		if (entry != null && entry.width > 0 && entry.height > 0) {
			// Width 100 and a 1024×768 photo give 75. Until the size is known the box is square.
			return Math.max(1, (int) (width * ((float) entry.height / entry.width)));
		}
		return width;
	}

	/** Foto en/boy orani (h/w). Yuklenememisse kare (1:1) doner. */
	public static float getAspect(String photoId) {
		PhotoEntry entry = CACHE.get(photoId);
		if (entry != null && entry.width > 0 && entry.height > 0) {
			return (float) entry.height / entry.width;
		}
		return 1f;
	}

	public static void draw(String photoId, float x, float y, float w, float h) {
		// Yalnizca gorunur olarak isaretlenen fotolar cizilir.
		if (!VISIBLE.contains(photoId)) {
			drawPlaceholder(x, y, w, h, 0x33FFFFFF);
			return;
		}
		PhotoEntry entry = CACHE.get(photoId);
		if (entry == null) {
			// An unknown ID starts loading here, then shows the placeholder until the texture is
			// READY.
			preload(photoId); // hic yuklenmemis → baslat
			drawPlaceholder(x, y, w, h, 0x33FFFFFF);
			return;
		}
		if (entry.state == State.READY && entry.texture != null) {
			drawTexture(entry.texture.func_110552_b(), 0xFFFFFF, x, y, w, h);
			return;
		}
		drawPlaceholder(x, y, w, h, entry.state == State.FAILED ? 0x55FF3333 : 0x33FFFFFF);
	}

	/** Dokuyu verilen RGB renginde (0 siyah) tam opak bir dortgen olarak cizer. */
	static void drawTexture(int textureId, int rgb, float x, float y, float w, float h) {
		GlStateManager.func_179144_i(textureId);
		GlStateManager.func_179147_l();
		GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha is always 1, so transparency comes from the texture's alpha through blending.
		// 0xFFFFFF leaves the texture colors as they are.
		GlStateManager.func_179131_c(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f, 1f);

		Tessellator tess = Tessellator.func_178181_a();
		BufferBuilder buf = tess.func_178180_c();
		buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
		// UV (0,0) is the top-left corner. The quad starts at the bottom-left and goes round
		// through bottom-right, top-right and top-left.
		buf.func_181662_b(x, y + h, 0).func_187315_a(0.0D, 1.0D).func_181675_d();
		buf.func_181662_b(x + w, y + h, 0).func_187315_a(1.0D, 1.0D).func_181675_d();
		buf.func_181662_b(x + w, y, 0).func_187315_a(1.0D, 0.0D).func_181675_d();
		buf.func_181662_b(x, y, 0).func_187315_a(0.0D, 0.0D).func_181675_d();
		tess.func_78381_a();

		GlStateManager.func_179084_k();
	}

	/** Yalnizca verilen ID'lerdeki fotograflari cizmeye izin verir. */
	public static void setPagePhotos(Set<String> ids) {
		// Replaces the whole set; null leaves nothing visible.
		VISIBLE.clear();
		if (ids != null) {
			VISIBLE.addAll(ids);
		}
	}

	public static void hideAll() {
		VISIBLE.clear();
	}

	static void drawPlaceholder(float x, float y, float w, float h, int argb) {
		GlStateManager.func_179090_x();
		GlStateManager.func_179147_l();
		GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		Tessellator tess = Tessellator.func_178181_a();
		BufferBuilder buf = tess.func_178180_c();
		// argb is split as 0xAARRGGBB, one byte per channel.
		int a = (argb >> 24) & 0xFF;
		int r = (argb >> 16) & 0xFF;
		int g = (argb >> 8) & 0xFF;
		int b = argb & 0xFF;
		buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
		buf.func_181662_b(x, y + h, 0).func_181669_b(r, g, b, a).func_181675_d();
		buf.func_181662_b(x + w, y + h, 0).func_181669_b(r, g, b, a).func_181675_d();
		buf.func_181662_b(x + w, y, 0).func_181669_b(r, g, b, a).func_181675_d();
		buf.func_181662_b(x, y, 0).func_181669_b(r, g, b, a).func_181675_d();
		tess.func_78381_a();
		GlStateManager.func_179084_k();
		GlStateManager.func_179098_w();
	}
}
