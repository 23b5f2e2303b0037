// Stand-in for Minecraft 1.16.5.
package net.minecraft.entity;

import java.util.Map;

import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
	public World field_70170_p;
	private final Map<ResourceLocation, ICapabilityProvider> capabilities;

	// Asks the mods for the new entity's capabilities, as Forge does.
	public Entity(World world) {
		field_70170_p = world;
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.getCapabilities();
	}

	// The stand-in world has no movement: every entity stands at the origin.
	public double func_226277_ct_() { return 0; }

	public double func_226278_cu_() { return 0; }

	public double func_226281_cx_() { return 0; }

	@Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}
}
