/*
 * A plain item with default properties, registered as "murasama_live" by MgrrMod.
 */
package mc.sayda.mgrr.item;

import net.minecraft.item.Item;

public class MurasamaLiveItem {
	public static final Item item = new Item(new Item.Properties()).setRegistryName("murasama_live");
}
