/*
 * Checks the client sound handler: a kitapmodu knock comes back at 1.3 times its volume, a sound
 * from another namespace passes through untouched, and posting the louder knock again returns it
 * as it is, so the boost is applied only once.
 */
package net.mcreator.kitapmodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import net.minecraft.client.audio.ISound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Game;

class PlaySoundVolumesTest {
	/**
	 * Posts on the Forge bus and returns the event so getResultSound shows what handlers set.
	 */
	static PlaySoundEvent posted(ISound sound) {
		PlaySoundEvent event = new PlaySoundEvent(sound);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	static ISound sound(String namespace, String path) {
		// The proxy answers func_147650_b with the location and every other call with 1.0f, so the
		// base volume is 1.0.
		return (ISound) Proxy.newProxyInstance(ISound.class.getClassLoader(), new Class<?>[] {ISound.class},
				(proxy, method, args) -> method.getName().equals("func_147650_b") ? new ResourceLocation(namespace, path) : 1.0f);
	}

	@Test
	void knockComesBackLouderOnceAndOtherSoundsAreUntouched() throws Exception {
		Game.start();
		ISound knock = posted(sound("kitapmodu", "knock")).getResultSound();
		assertEquals(1.3f, knock.func_147653_e(), 1e-6f);
		assertEquals(new ResourceLocation("kitapmodu", "knock"), knock.func_147650_b());
		PlaySoundEvent other = posted(sound("minecraft", "knock"));
		assertSame(other.getSound(), other.getResultSound());
		// The already boosted sound must come back as the same object, not 1.3 times louder again.
		PlaySoundEvent again = posted(knock);
		assertSame(knock, again.getResultSound());
	}
}
