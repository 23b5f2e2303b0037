/*
 * Iron chest armor registered as "nano_machines"; MgrrMod registers it through this field, which
 * is named body rather than item.
 */
package mc.sayda.mgrr.item;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.ArmorMaterial;
import net.minecraft.item.Item;

public class NanoMachinesItem {
	public static final Item body = new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.CHEST, new Item.Properties())
			.setRegistryName("nano_machines");
}
