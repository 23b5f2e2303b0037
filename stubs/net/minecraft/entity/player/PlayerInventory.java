// Stand-in for Minecraft 1.16.5.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory {
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	public int field_70461_c;

	// Every slot: 0-35 the main inventory (0-8 the hotbar), 36-39 the armor (38 the chest), 40 the off hand.
	public List<ItemStack> slots() {
		List<ItemStack> slots = new ArrayList<>(field_70462_a);
		slots.addAll(field_70460_b);
		slots.addAll(field_184439_c);
		return slots;
	}

	public boolean func_70431_c(ItemStack stack) {
		return slots().stream().anyMatch(slot -> !slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b());
	}

	/**
	 * Uses the first empty main slot; Minecraft first merges into a matching stack with room.
	 */
	public boolean func_70441_a(ItemStack stack) {
		for (int i = 0; i < field_70462_a.size(); i++)
			if (field_70462_a.get(i).func_190926_b())
				return field_70462_a.set(i, stack) != null;
		return false;
	}

	// Takes up to count matching items (all for a negative count); the crafting grid is always empty here.
	public int func_234564_a_(Predicate<ItemStack> matches, int count, CraftingInventory craftMatrix) {
		int removed = 0;
		for (ItemStack stack : slots())
			if (!stack.func_190926_b() && matches.test(stack)) {
				int taken = count < 0 ? stack.func_190916_E() : Math.min(count - removed, stack.func_190916_E());
				stack.func_190920_e(stack.func_190916_E() - taken);
				removed += taken;
			}
		return removed;
	}

	// The stand-in has no client inventory screen to resend.
	public void func_70296_d() {}
}
