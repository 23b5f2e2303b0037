// Stand-in for Minecraft 1.16.5.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class CommandSource {
	private final World world;
	private final Entity entity;

	public CommandSource(World world, Entity entity) {
		this.world = world;
		this.entity = entity;
	}

	public World func_197023_e() { return world; }

	public Entity func_197022_f() { return entity; }
}
