// Stand-in for Minecraft 1.16.5.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundNBT;

// Gives back what was written, in order; the loopback never leaves the process.
public class PacketBuffer {
	private final Deque<CompoundNBT> tags = new ArrayDeque<>();

	public PacketBuffer func_150786_a(CompoundNBT tag) {
		tags.add(tag);
		return this;
	}

	public CompoundNBT func_150793_b() { return tags.poll(); }
}
