// Stand-in for Minecraft 1.16.5.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

public class SStopSoundPacket implements IPacket {
	private final ResourceLocation name;
	private final SoundCategory category;

	public SStopSoundPacket(ResourceLocation name, SoundCategory category) {
		this.name = name;
		this.category = category;
	}

	@Override public String toString() { return "SStopSoundPacket(" + name + ", " + category + ")"; }
}
