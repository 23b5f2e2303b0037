// Stand-in for Minecraft 1.16.5.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
	public final PlayerInventory field_71071_by = new PlayerInventory();
	public final PlayerContainer field_71069_bz = new PlayerContainer();

	public PlayerEntity(World world) { super(world); }

	private NonNullList<ItemStack> slots(EquipmentSlotType slot) {
		return slot == EquipmentSlotType.MAINHAND ? field_71071_by.field_70462_a
				: slot == EquipmentSlotType.OFFHAND ? field_71071_by.field_184439_c : field_71071_by.field_70460_b;
	}

	/**
	 * Reads the main hand at field_70461_c without a check; Minecraft gives an empty stack outside
	 * hotbar slots 0-8.
	 */
	private int index(EquipmentSlotType slot) { return slot == EquipmentSlotType.MAINHAND ? field_71071_by.field_70461_c : slot.func_188454_b(); }

	@Override public ItemStack func_184582_a(EquipmentSlotType slot) { return slots(slot).get(index(slot)); }

	@Override public void func_184201_a(EquipmentSlotType slot, ItemStack stack) { slots(slot).set(index(slot), stack); }

	public void func_146105_b(ITextComponent message, boolean actionBar) {}
}
