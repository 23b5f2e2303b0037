// Stand-in for Minecraft 1.16.5.
package net.minecraft.inventory;

// Nothing can be put in the stand-in's crafting grid, so it has no slots.
public class CraftingInventory {}
