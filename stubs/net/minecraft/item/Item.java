// Stand-in for Minecraft 1.16.5.
package net.minecraft.item;

import net.minecraft.util.IItemProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
	/**
	 * Properties are ignored; Minecraft reads them.
	 */
	public Item(Item.Properties properties) {}

	@Override public Item func_199767_j() { return this; }

	public static class Properties {}
}
