// Stand-in for Forge's EventBus (stubs/, see README): register finds an object's @SubscribeEvent
// methods; post calls those whose event type matches.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private final List<Object> targets = new CopyOnWriteArrayList<Object>();

	public void register(Object target) {
		if (!targets.contains(target)) {
			targets.add(target);
		}
	}

	public boolean post(Event event) {
		for (Object target : targets) {
			for (Method m : target.getClass().getMethods()) {
				if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(target, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		// No event can be cancelled here, so post always returns false.
		return false;
	}
}
