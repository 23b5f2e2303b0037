/*
 * Keeps eight values per player in a Forge capability: six flags and two durations. It saves them
 * to NBT and copies them to the player's client. init registers the capability with its storage
 * and factory, and registers the sync message as id 0. onAttachCapabilities gives each new player
 * a provider, and the provider creates the PlayerVariables object on first lookup. Code changes
 * the fields and then calls syncPlayerVariables. That call encodes the object through the
 * storage's writeNBT, and the client decodes it through readNBT. The handler then copies the
 * values onto the client player's own instance.
 */
package mc.sayda.mgrr;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

@Mod.EventBusSubscriber
public class MgrrModVariables {
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	public static void init() {
		// getDefaultInstance later calls the factory PlayerVariables::new, so every player starts
		// from the field defaults.
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
		MgrrMod.PACKET_HANDLER.registerMessage(0, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players get the provider; every other entity is left without these variables.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("mgrr", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilityProvider {
		/**
		 * The method reference is bound when the provider is built. PLAYER_VARIABLES_CAPABILITY
		 * must therefore already be injected before any player is constructed, or this line throws
		 * a NullPointerException.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Answers only for this capability and gives empty for any other, so the entity can go
			// on to ask its other providers.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74757_a("ThemeMuted", instance.ThemeMuted);
			nbt.func_74757_a("VoiceLinesMuted", instance.VoiceLinesMuted);
			nbt.func_74757_a("VoiceLinePlayed", instance.VoiceLinePlayed);
			nbt.func_74757_a("Empowered", instance.Empowered);
			nbt.func_74757_a("SFXPlayed", instance.SFXPlayed);
			nbt.func_74757_a("HideTimer", instance.HideTimer);
			nbt.func_74780_a("EmpoweredDuration", instance.EmpoweredDuration);
			nbt.func_74780_a("TimerDuration", instance.TimerDuration);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The cast means a tag that is not a compound throws ClassCastException.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.ThemeMuted = nbt.func_74767_n("ThemeMuted");
			instance.VoiceLinesMuted = nbt.func_74767_n("VoiceLinesMuted");
			instance.VoiceLinePlayed = nbt.func_74767_n("VoiceLinePlayed");
			instance.Empowered = nbt.func_74767_n("Empowered");
			instance.SFXPlayed = nbt.func_74767_n("SFXPlayed");
			instance.HideTimer = nbt.func_74767_n("HideTimer");
			instance.EmpoweredDuration = nbt.func_74769_h("EmpoweredDuration");
			instance.TimerDuration = nbt.func_74769_h("TimerDuration");
		}
	}

	/**
	 * All flags start false and both durations start at 0; this is the state a newly attached
	 * player gets.
	 */
	public static class PlayerVariables {
		public boolean ThemeMuted = false;
		public boolean VoiceLinesMuted = false;
		public boolean VoiceLinePlayed = false;
		public boolean Empowered = false;
		public boolean SFXPlayed = false;
		public boolean HideTimer = false;
		public double EmpoweredDuration = 0;
		public double TimerDuration = 0;

		/**
		 * Sends the whole object to that one player. On any other entity, the client-side player
		 * included, it does nothing, so writes made there stay local.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				MgrrMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			// Decodes the compound written by buffer into a fresh object.
			new PlayerVariablesStorage().readNBT(null, this.data, null, buffer.func_150793_b());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// Keeps the caller's object itself rather than a copy.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.func_150786_a((CompoundNBT) new PlayerVariablesStorage().writeNBT(null, message.data, null));
		}

		// Runs on the client: the server's values replace the client player's copy, field by field through the storage.
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork makes the copy happen on the client's main thread rather than on the
			// network thread.
			context.enqueueWork(() -> {
				// If the client player lacks the capability, the values land in a throwaway object
				// and are dropped.
				PlayerVariables variables = Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PlayerVariables());
				PlayerVariablesStorage storage = new PlayerVariablesStorage();
				// Writing the message data to NBT and reading it back copies every field into the
				// existing instance, so code already holding that instance sees the new values.
				storage.readNBT(null, variables, null, storage.writeNBT(null, message.data, null));
			});
			context.setPacketHandled(true);
		}
	}
}
