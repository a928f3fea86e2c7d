// Stand-in for Minecraft 1.12.2's RegistryNamespaced (stubs/, see README).
package net.minecraft.util.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RegistryNamespaced<K, V> {
	private final Map<K, V> values = new ConcurrentHashMap<K, V>();

	public V func_82594_a(K name) {
		return values.get(name);
	}

	public void func_82595_a(K name, V value) {
		values.put(name, value);
	}
}
