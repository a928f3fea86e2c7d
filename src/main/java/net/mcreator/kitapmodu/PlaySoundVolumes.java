/*
 * Intercepts Forge sound-play events and, for the four mod sound names in VOLUMES, replaces the
 * sound with a Scaled wrapper. The wrapper multiplies the float from func_147653_e by a fixed
 * factor and forwards every other call unchanged. onPlaySound looks up the sound's location
 * string: for example, "kitapmodu:knock" yields 1.3, and the wrapper goes back through
 * setResultSound.
 */
package net.mcreator.kitapmodu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.Sound;
import net.minecraft.client.audio.SoundEventAccessor;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PlaySoundVolumes {

	/**
	 * Keys are full location strings including the namespace, matched exactly as toString produces
	 * them; any sound whose string is absent is left untouched.
	 */
	private static final Map<String, Float> VOLUMES = new HashMap<>();
	static {
		VOLUMES.put("kitapmodu:fah", 1.2f);
		VOLUMES.put("kitapmodu:knock", 1.3f);
		VOLUMES.put("kitapmodu:error", 1.2f);
		VOLUMES.put("kitapmodu:megat", 1.2f);
	}

	@SubscribeEvent
	public void onPlaySound(PlaySoundEvent event) {
		ISound original = event.getSound();
		// Skipping Scaled instances stops an already wrapped sound from being multiplied a second
		// time if the event reaches it again.
		if (original == null || original instanceof Scaled)
			return;
		Float multiplier = VOLUMES.get(original.func_147650_b().toString());
		if (multiplier == null)
			return;
		event.setResultSound(new Scaled(original, multiplier));
	}

	/**
	 * Pure delegate: every method returns the base sound's answer except func_147653_e, which
	 * returns the base value times multiplier, so 1.0 under 1.3 becomes 1.3.
	 */
	private static class Scaled implements ISound {
		private final ISound base;
		private final float multiplier;

		Scaled(ISound base, float multiplier) {
			this.base = base;
			this.multiplier = multiplier;
		}

		@Override
		public ResourceLocation func_147650_b() {
			return base.func_147650_b();
		}

		@Override
		public SoundEventAccessor func_184366_a(SoundHandler handler) {
			return base.func_184366_a(handler);
		}

		@Override
		public Sound func_184364_b() {
			return base.func_184364_b();
		}

		@Override
		public SoundCategory func_184365_d() {
			return base.func_184365_d();
		}

		@Override
		public boolean func_147657_c() {
			return base.func_147657_c();
		}

		@Override
		public int func_147652_d() {
			return base.func_147652_d();
		}

		@Override
		public float func_147653_e() {
			return base.func_147653_e() * multiplier;
		}

		@Override
		public float func_147655_f() {
			return base.func_147655_f();
		}

		@Override
		public float func_147649_g() {
			return base.func_147649_g();
		}

		@Override
		public float func_147654_h() {
			return base.func_147654_h();
		}

		@Override
		public float func_147651_i() {
			return base.func_147651_i();
		}

		@Override
		public ISound.AttenuationType func_147656_j() {
			return base.func_147656_j();
		}
	}
}
