// Stand-in for Forge's PlaySoundEvent (stubs/, see README).
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's, holds no sound manager or name.
 */
public class PlaySoundEvent extends Event {
	private final ISound sound;
	private ISound resultSound;

	public PlaySoundEvent(ISound sound) {
		this.sound = sound;
		this.resultSound = sound;
	}

	public ISound getSound() {
		return sound;
	}

	public ISound getResultSound() {
		return resultSound;
	}

	public void setResultSound(ISound value) {
		resultSound = value;
	}
}
