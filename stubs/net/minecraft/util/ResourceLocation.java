// Stand-in for Minecraft 1.16.5.
package net.minecraft.util;

public class ResourceLocation {
	private final String location;

	/**
	 * No character check here; Minecraft throws on invalid names.
	 */
	public ResourceLocation(String location) { this.location = location.contains(":") ? location : "minecraft:" + location; }

	public ResourceLocation(String namespace, String path) { this(namespace + ":" + path); }

	@Override public boolean equals(Object other) { return other instanceof ResourceLocation && other.toString().equals(location); }

	@Override public int hashCode() { return location.hashCode(); }

	@Override public String toString() { return location; }
}
