// Stand-in for Minecraft 1.16.5.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
	public final Map<Effect, EffectInstance> field_70713_bf = new LinkedHashMap<>();

	public LivingEntity(World world) { super(world); }

	public abstract ItemStack func_184582_a(EquipmentSlotType slot);

	public abstract void func_184201_a(EquipmentSlotType slot, ItemStack stack);

	public ItemStack func_184614_ca() { return func_184582_a(EquipmentSlotType.MAINHAND); }

	public ItemStack func_184592_cb() { return func_184582_a(EquipmentSlotType.OFFHAND); }

	public void func_184611_a(Hand hand, ItemStack stack) {
		func_184201_a(hand == Hand.MAIN_HAND ? EquipmentSlotType.MAINHAND : EquipmentSlotType.OFFHAND, stack);
	}

	/**
	 * Replaces an effect of the same kind and then returns false; Minecraft combines the two and
	 * may return true.
	 */
	public boolean func_195064_c(EffectInstance effect) { return field_70713_bf.put(effect.effect, effect) == null; }

	public boolean func_195063_d(Effect effect) { return field_70713_bf.remove(effect) != null; }
}
