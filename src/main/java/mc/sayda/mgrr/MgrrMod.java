/*
 * Forge entry point for the mod id "mgrr". It creates the network channel that the variable sync
 * message uses, then registers this instance on the mod event bus, which routes common setup to
 * init and the item registry event to registerItems. Setup hands off to MgrrModVariables.init,
 * which registers the player capability and message 0 on PACKET_HANDLER. Item registration takes
 * the ready-made instances held in static fields of the item classes.
 */
package mc.sayda.mgrr;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import mc.sayda.mgrr.item.BloodlustDualItem;
import mc.sayda.mgrr.item.BloodlustItem;
import mc.sayda.mgrr.item.HFBladeItem;
import mc.sayda.mgrr.item.HFBladeLiveItem;
import mc.sayda.mgrr.item.MurasamaItem;
import mc.sayda.mgrr.item.MurasamaLiveItem;
import mc.sayda.mgrr.item.NanoCableItem;
import mc.sayda.mgrr.item.NanoMachinesItem;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("mgrr")
public class MgrrMod {
	public static final Logger LOGGER = LogManager.getLogger(MgrrMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both side checks accept only the exact string "1", so a peer reporting any other version of
	 * this channel is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("mgrr", "mgrr"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public MgrrMod() {
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		MgrrModVariables.init();
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(BloodlustItem.item, BloodlustDualItem.item, HFBladeItem.item, HFBladeLiveItem.item,
				MurasamaItem.item, MurasamaLiveItem.item, NanoCableItem.item, NanoMachinesItem.body);
	}
}
