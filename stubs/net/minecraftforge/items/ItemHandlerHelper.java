// Stand-in for Forge 36.
package net.minecraftforge.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
	// The stand-in world has no ground to drop what does not fit on.
	public static void giveItemToPlayer(PlayerEntity player, ItemStack stack) { player.field_71071_by.func_70441_a(stack); }
}
