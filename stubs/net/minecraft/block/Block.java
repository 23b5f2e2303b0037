// Stand-in for Minecraft 1.16.5.
package net.minecraft.block;

import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.IItemProvider;

public class Block implements IItemProvider {
	// No stand-in block has an item of its own, so each gives air, as such a block does.
	@Override public Item func_199767_j() { return Items.field_190931_a; }
}
