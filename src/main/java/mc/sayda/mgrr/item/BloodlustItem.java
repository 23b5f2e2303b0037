/*
 * A plain item with default properties, registered as "bloodlust" by MgrrMod.
 */
package mc.sayda.mgrr.item;

import net.minecraft.item.Item;

public class BloodlustItem {
	public static final Item item = new Item(new Item.Properties()).setRegistryName("bloodlust");
}
