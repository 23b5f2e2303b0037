// Stand-in for Minecraft 1.16.5.
package net.minecraft.inventory.container;

import net.minecraft.inventory.CraftingInventory;

public class PlayerContainer {
	private final CraftingInventory craftMatrix = new CraftingInventory();

	public CraftingInventory func_234641_j_() { return craftMatrix; }
}
