// Stand-in for Forge 36.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

	// The loopback has one client, so every target is it.
	public PacketTarget with(Supplier<T> target) { return new PacketTarget(); }

	public static class PacketTarget {}
}
