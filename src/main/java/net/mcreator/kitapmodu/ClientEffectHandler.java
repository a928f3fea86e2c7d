package net.mcreator.kitapmodu;

import net.minecraft.client.Minecraft;

/**
 * Bir tetikleyicinin istemcideki etkisi: sesi calar, fault ve determination basliklarini planlar;
 * "stop" tum sesleri ve basliklari durdurur.
 */
public class ClientEffectHandler {

	public static void handle(MessagePlayEffectClient message) {
		String key = message.getKey();
		// A "stop" key returns early, so it never plays a sound or schedules a title, even if a
		// sound name is present.
		if ("stop".equals(key)) {
			SoundEffects.stopAll();
			TitleOverlay.cancelAll();
			return;
		}
		String soundName = message.getSoundName();
		// A null or empty sound name only skips playback; the key's title is still scheduled.
		if (soundName != null && !soundName.isEmpty()) {
			SoundEffects.play(soundName);
		}
		if ("fault".equals(key)) {
			// Sunucunun 14 sn sonraki "It will be your" satiriyla birlikte gorunur
			TitleOverlay.scheduleFaultTitle("FAULT", 14000L, 3000L, 3000L, 3000L, 2000L);
		} else if ("determination".equals(key)) {
			String name = Minecraft.func_71410_x().field_71439_g.func_70005_c_();
			TitleOverlay.scheduleDeterminationTitle("DETERMINATION", 0x8B0000, name, 0xFFFFFF, 3000L, 3000L, 3000L, 2000L);
		}
	}
}
