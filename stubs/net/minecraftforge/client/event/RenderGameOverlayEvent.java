// Stand-in for Forge's RenderGameOverlayEvent (stubs/, see README).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's, carries no partial ticks or resolution.
 */
public class RenderGameOverlayEvent extends Event {
	private final ElementType type;

	public RenderGameOverlayEvent(ElementType type) {
		this.type = type;
	}

	public ElementType getType() {
		return type;
	}

	public enum ElementType {
		ALL
	}

	public static class Post extends RenderGameOverlayEvent {
		public Post(ElementType type) {
			super(type);
		}
	}
}
