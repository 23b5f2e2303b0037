// Stand-in for Minecraft 1.16.5.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
	private final Map<String, Object> tags = new HashMap<>();

	public void func_74757_a(String key, boolean value) { tags.put(key, value); }

	public void func_74780_a(String key, double value) { tags.put(key, value); }

	public boolean func_74767_n(String key) { return Boolean.TRUE.equals(tags.get(key)); }

	/**
	 * Only doubles are read; Minecraft converts any numeric tag.
	 */
	public double func_74769_h(String key) { return tags.get(key) instanceof Double ? (Double) tags.get(key) : 0; }
}
