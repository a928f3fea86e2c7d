// Stand-in for Minecraft 1.12.2's ClickEvent (stubs/, see README).
package net.minecraft.util.text.event;

public class ClickEvent {
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public enum Action {
		OPEN_URL
	}
}
