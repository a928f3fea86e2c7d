// Stand-in for Minecraft 1.12.2's NBTTagCompound (stubs/, see README): strings, booleans (as
// bytes) and nested compounds, printed as the game prints them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps raw values in insertion order, so printing lists keys in the order they were added; the
 * game keeps its tags in a hash map, whose printed order can differ.
 */
public class NBTTagCompound {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void func_74778_a(String key, String value) {
		values.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : "";
	}

	public void func_74757_a(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public boolean func_74767_n(String key) {
		Object value = values.get(key);
		return value instanceof Byte && (Byte) value != 0;
	}

	public void func_74782_a(String key, NBTTagCompound value) {
		values.put(key, value);
	}

	public NBTTagCompound func_74775_l(String key) {
		Object value = values.get(key);
		return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
	}

	public boolean func_74764_b(String key) {
		return values.containsKey(key);
	}

	public void func_82580_o(String key) {
		values.remove(key);
	}

	public boolean func_82582_d() {
		return values.isEmpty();
	}

	public NBTTagCompound func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object value = e.getValue();
			copy.values.put(e.getKey(), value instanceof NBTTagCompound ? ((NBTTagCompound) value).func_74737_b() : value);
		}
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			Object value = e.getValue();
			sb.append(e.getKey()).append(':');
			if (value instanceof String) {
				sb.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			} else {
				sb.append(value).append(value instanceof Byte ? "b" : "");
			}
		}
		return sb.append('}').toString();
	}
}
