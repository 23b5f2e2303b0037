/*
 * A plain item with default properties, registered as "hf_blade_live" by MgrrMod.
 */
package mc.sayda.mgrr.item;

import net.minecraft.item.Item;

public class HFBladeLiveItem {
	public static final Item item = new Item(new Item.Properties()).setRegistryName("hf_blade_live");
}
