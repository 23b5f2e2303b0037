// Stand-in for Minecraft 1.16.5.
package net.minecraft.item;

import net.minecraft.util.IItemProvider;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a);
	private final Item item;
	private int count = 1;

	public ItemStack(IItemProvider item) { this.item = item.func_199767_j(); }

	public boolean func_190926_b() { return item == Items.field_190931_a || count <= 0; }

	public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }

	public int func_190916_E() { return func_190926_b() ? 0 : count; }

	public void func_190920_e(int count) { this.count = count; }

	@Override public String toString() { return func_190916_E() + " " + item.getRegistryName(); }
}
