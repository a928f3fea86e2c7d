/*
 * Checks photo import, loading and the path rule. Import copies PNG and JPEG files into the photos
 * folder under new ids with normalised extensions and returns null for other formats or unreadable
 * data. A photo draws only after preload, being set as a page photo and client ticks, then takes
 * its aspect ratio, and stops drawing after hideAll. An id that leads outside the folder ends as
 * the failure placeholder and keeps a square height.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.common.Loader;
import standin.Game;

class PhotoManagerTest {
	static final File PHOTOS = new File(Loader.instance().getConfigDir(), "kitapmodu/photos");

	/**
	 * A 40x20 image, so every photo written here has a 2:1 aspect ratio.
	 */
	static File image(File file, String format) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), format, file);
		return file;
	}

	@Test
	void importCopiesPngAndJpegUnderNewIdsAndRefusesOtherFiles() throws Exception {
		File png = image(new File("target/photo-src/a.png"), "png");
		String pngId = PhotoManager.importPhoto(png);
		// The source is deleted before the check, so the file found under the id must be a copy.
		assertTrue(png.delete());
		assertTrue(new File(PHOTOS, pngId).isFile());
		// An upper-case .JPEG source still yields an id ending in .jpg.
		String jpegId = PhotoManager.importPhoto(image(new File("target/photo-src/b.JPEG"), "jpg"));
		assertTrue(jpegId.endsWith(".jpg") && pngId.endsWith(".png"));
		assertNotEquals(pngId, jpegId);
		assertNull(PhotoManager.importPhoto(image(new File("target/photo-src/c.gif"), "gif")));
		File broken = new File("target/photo-src/d.png");
		Files.write(broken.toPath(), "not an image".getBytes());
		assertNull(PhotoManager.importPhoto(broken));
	}

	@Test
	void photoTakesItsAspectAfterPreloadAndTickAndDrawsOnlyWhenVisible() throws Exception {
		Game game = Game.start();
		String id = PhotoManager.importPhoto(image(new File("target/photo-src/e.png"), "png"));
		PhotoManager.preload(id);
		PhotoManager.setPagePhotos(Collections.singleton(id));
		// Ticks and draws until a texture is bound, for up to five seconds.
		Books.await(() -> {
			game.tick();
			GlStateManager.boundTexture = 0;
			PhotoManager.draw(id, 0, 0, 100, 50);
			return GlStateManager.boundTexture != 0;
		});
		// 100 wide at 2:1 gives 50.
		assertEquals(50, PhotoManager.getDisplayHeight(id, 100));
		PhotoManager.hideAll();
		GlStateManager.boundTexture = 0;
		PhotoManager.draw(id, 0, 0, 100, 50);
		assertEquals(0, GlStateManager.boundTexture);
	}

	@Test
	void idLeadingOutsideThePhotosFolderFails() throws Exception {
		image(new File(PHOTOS.getParentFile(), "outside.png"), "png");
		// Resolves to the file written just above, next to the photos folder rather than inside
		// it.
		String id = "../outside.png";
		PhotoManager.setPagePhotos(Collections.singleton(id));
		Books.await(() -> {
			PhotoManager.draw(id, 0, 0, 100, 50);
			return BufferBuilder.lastColor == 0x55FF3333;
		});
		// A failed photo answers with the width itself, as if square.
		assertEquals(100, PhotoManager.getDisplayHeight(id, 100));
	}
}
