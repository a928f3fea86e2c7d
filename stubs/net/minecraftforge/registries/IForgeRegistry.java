// Stand-in for Forge's IForgeRegistry (stubs/, see README).
package net.minecraftforge.registries;

/**
 * Forge bounds V by IForgeRegistryEntry, but this stub accepts any type.
 */
public interface IForgeRegistry<V> {
	void register(V value);

	@SuppressWarnings("unchecked")
	default void registerAll(V... values) {
		for (V value : values) {
			register(value);
		}
	}
}
