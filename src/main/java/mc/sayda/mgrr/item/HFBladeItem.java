/*
 * A plain item with default properties, registered as "hf_blade" by MgrrMod.
 */
package mc.sayda.mgrr.item;

import net.minecraft.item.Item;

public class HFBladeItem {
	public static final Item item = new Item(new Item.Properties()).setRegistryName("hf_blade");
}
