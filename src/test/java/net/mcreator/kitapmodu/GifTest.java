package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import standin.Game;

class GifTest {
	static HttpServer server;
	static String base;

	@BeforeAll
	static void serve() throws Exception {
		byte[] gif;
		try (InputStream in = GifTest.class.getResourceAsStream("/two.gif")) {
			gif = new byte[4096];
			gif = java.util.Arrays.copyOf(gif, in.read(gif));
		}
		byte[] body = gif;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			boolean found = ex.getRequestURI().getPath().endsWith("two.gif");
			ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) {
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void twoFrameGifLoadsKeepsItsAspectAndShowsItsFramesInTurn() throws Exception {
		String url = base + "a/two.gif";
		GifManager.requestLoad(url);
		Books.await(() -> GifManager.getDisplayHeight(url, 40) == 20);
		Set<Integer> shown = new HashSet<>();
		for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(10)) {
			GlStateManager.boundTexture = 0;
			GifManager.draw(url, 0, 0, 40, 20);
			shown.add(GlStateManager.boundTexture);
		}
		assertEquals(2, shown.size());
		assertFalse(shown.contains(0));
	}

	@Test
	void gifThatAnswers404EndsAsFailed() throws Exception {
		String url = base + "missing.gif";
		GifManager.draw(url, 0, 0, 40, 40);
		assertEquals(0x33FFFFFF, BufferBuilder.lastColor);
		Books.await(() -> {
			GifManager.draw(url, 0, 0, 40, 40);
			return BufferBuilder.lastColor == 0x55FF3333;
		});
		assertEquals(40, GifManager.getDisplayHeight(url, 40));
	}

	@Test
	void gifTagBecomesAGifLineOnlyForAnHttpUrlEndingInGif() throws Exception {
		Game game = Books.open("English");
		String url = base + "b/two.gif";
		game.screen().type("[gif:ftp://x/y.gif][gif:" + base + "y.png]a[gif:" + url + "]b");
		Books.await(() -> GifManager.getDisplayHeight(url, 40) == 20);
		assertEquals("[Gif:ftp://x/y.gif][gif:" + base + "y.png]a\u0006" + url + "\u0007b", Books.done(game));
	}
}
