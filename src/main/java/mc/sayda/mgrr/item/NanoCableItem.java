/*
 * A plain item with default properties, registered as "nano_cable" by MgrrMod.
 */
package mc.sayda.mgrr.item;

import net.minecraft.item.Item;

public class NanoCableItem {
	public static final Item item = new Item(new Item.Properties()).setRegistryName("nano_cable");
}
