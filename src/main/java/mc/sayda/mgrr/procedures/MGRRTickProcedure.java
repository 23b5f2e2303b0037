/*
 * Drives a timed empowerment state kept in the player-variables capability, once per player tick.
 * GlobalTrigger builds a dependency map at the end of each player tick and hands it to
 * executeProcedure. executeProcedure first counts EmpoweredDuration and TimerDuration down by one,
 * then makes every later decision on the decremented values. While the duration is positive it
 * keeps an effect on a player carrying an empowered item, or calls WeaponDeactivateProcedure. Once
 * the duration reaches zero it swaps live and dual weapons back to base items, clears Empowered
 * and strips the NanoMachinesItem.body chest piece; status text for server-side players comes
 * last.
 */
package mc.sayda.mgrr.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import mc.sayda.mgrr.MgrrMod;
import mc.sayda.mgrr.MgrrModVariables;
import mc.sayda.mgrr.item.BloodlustDualItem;
import mc.sayda.mgrr.item.BloodlustItem;
import mc.sayda.mgrr.item.HFBladeItem;
import mc.sayda.mgrr.item.HFBladeLiveItem;
import mc.sayda.mgrr.item.MurasamaItem;
import mc.sayda.mgrr.item.MurasamaLiveItem;
import mc.sayda.mgrr.item.NanoCableItem;
import mc.sayda.mgrr.item.NanoMachinesItem;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

public class MGRRTickProcedure {
	/**
	 * Reads only the "world" and "entity" entries of the map. Each step below re-reads the
	 * capability, so later steps see what earlier steps wrote in the same call.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently; only a missing key logs a
		// warning before returning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				MgrrMod.LOGGER.warn("Failed to load dependency world for procedure MGRRTick!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				MgrrMod.LOGGER.warn("Failed to load dependency entity for procedure MGRRTick!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		// With no capability on the entity, orElse supplies a fresh PlayerVariables just for this
		// read and ifPresent below writes nothing, so the countdown only moves for entities that
		// carry the capability.
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration > 0) {
			{
				// The new value is computed outside the lambda because a captured value must be
				// effectively final; syncPlayerVariables pushes each change as soon as it is made.
				double _setval = (entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration - 1;
				entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.EmpoweredDuration = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// TimerDuration counts down the same way, but no other step in this method reads it.
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).TimerDuration > 0) {
			{
				double _setval = (entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MgrrModVariables.PlayerVariables())).TimerDuration - 1;
				entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TimerDuration = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Tested after the decrement, so a duration of 1 at the start of the tick becomes 0 and
		// skips this block; the zero-duration blocks below then run in that same tick.
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration > 0) {
			// The player must carry at least one of the four empowered items as seen by
			// func_70431_c. Carrying none sends control to WeaponDeactivateProcedure on every tick
			// while the duration stays positive.
			if ((entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71071_by
					.func_70431_c(new ItemStack(BloodlustDualItem.item))
					|| (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71071_by
							.func_70431_c(new ItemStack(MurasamaLiveItem.item)))
					|| (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71071_by
							.func_70431_c(new ItemStack(HFBladeLiveItem.item)))
					|| (entity instanceof PlayerEntity
							&& ((PlayerEntity) entity).field_71071_by.func_70431_c(new ItemStack(NanoCableItem.item))))) {
				// The effect is applied only when the main hand holds the Blocks.field_150350_a
				// item and the chest slot holds NanoMachinesItem.body.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == Blocks.field_150350_a.func_199767_j())
						&& ((entity instanceof LivingEntity
								? ((LivingEntity) entity).func_184582_a(EquipmentSlotType.CHEST)
								: ItemStack.field_190927_a).func_77973_b() == NanoMachinesItem.body)) {
					// A 2-tick effect with amplifier 9 and no particles is reapplied each tick, so
					// it lapses about two ticks after either condition stops holding.
					if (entity instanceof LivingEntity) {
						((LivingEntity) entity).func_195064_c(
								new EffectInstance(Effects.field_76420_g, 2, 9, (false), (false)));
					}
				}
			} else {
				WeaponDeactivateProcedure
						.executeProcedure(Stream
								.of(new AbstractMap.SimpleEntry<>("world", world),
										new AbstractMap.SimpleEntry<>("entity", entity))
								.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			}
		}
		// Each of the next four blocks runs on every tick the duration is zero or less, so each
		// must clear its own trigger; the weapon blocks only act while the player still carries
		// the empowered item.
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration <= 0) {
			if ((entity instanceof PlayerEntity
					? ((PlayerEntity) entity).field_71071_by.func_70431_c(new ItemStack(BloodlustDualItem.item))
					: (false))) {
				// With the dual blade in the main hand and the Blocks.field_150350_a item in the
				// off hand, each hand gets one BloodlustItem, splitting the pair. Empowered is
				// left unchanged in this branch.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == BloodlustDualItem.item)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb()
								: ItemStack.field_190927_a).func_77973_b() == Blocks.field_150350_a.func_199767_j())) {
					if (entity instanceof LivingEntity) {
						ItemStack _setstack = new ItemStack(BloodlustItem.item);
						_setstack.func_190920_e(1);
						((LivingEntity) entity).func_184611_a(Hand.MAIN_HAND, _setstack);
						if (entity instanceof ServerPlayerEntity)
							((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
					}
					if (entity instanceof LivingEntity) {
						ItemStack _setstack = new ItemStack(BloodlustItem.item);
						_setstack.func_190920_e(1);
						((LivingEntity) entity).func_184611_a(Hand.OFF_HAND, _setstack);
						if (entity instanceof ServerPlayerEntity)
							((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
					}
				} else if (!(((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == BloodlustDualItem.item)
						&& ((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184592_cb()
								: ItemStack.field_190927_a).func_77973_b() == Blocks.field_150350_a.func_199767_j()))
						&& (entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MgrrModVariables.PlayerVariables())).Empowered) {
					// Two BloodlustItem are given first, then func_234564_a_ is called with a
					// BloodlustDualItem predicate and a count of 1, trading the dual item for the
					// pair.
					if (entity instanceof PlayerEntity) {
						ItemStack _setstack = new ItemStack(BloodlustItem.item);
						_setstack.func_190920_e(2);
						ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).field_71071_by
								.func_234564_a_(
										_p -> BloodlustDualItem.item == _p.func_77973_b(), 1, ((PlayerEntity) entity)
												.field_71069_bz.func_234641_j_());
					}
					{
						// Clearing Empowered keeps this branch, and its copies in the next two
						// blocks, from handing out more base items on later ticks.
						boolean _setval = (false);
						entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Empowered = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration <= 0) {
			if ((entity instanceof PlayerEntity
					? ((PlayerEntity) entity).field_71071_by.func_70431_c(new ItemStack(MurasamaLiveItem.item))
					: (false))) {
				// Only the main hand is tested here; unlike the dual-blade block, the off hand
				// plays no part.
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == MurasamaLiveItem.item)) {
					if (entity instanceof LivingEntity) {
						ItemStack _setstack = new ItemStack(MurasamaItem.item);
						_setstack.func_190920_e(1);
						((LivingEntity) entity).func_184611_a(Hand.MAIN_HAND, _setstack);
						if (entity instanceof ServerPlayerEntity)
							((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
					}
				} else if (!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == MurasamaLiveItem.item) && (entity
								.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MgrrModVariables.PlayerVariables())).Empowered) {
					// One MurasamaItem is given, then func_234564_a_ is called with a
					// MurasamaLiveItem predicate and a count of 1.
					if (entity instanceof PlayerEntity) {
						ItemStack _setstack = new ItemStack(MurasamaItem.item);
						_setstack.func_190920_e(1);
						ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).field_71071_by
								.func_234564_a_(
										_p -> MurasamaLiveItem.item == _p.func_77973_b(), 1, ((PlayerEntity) entity)
												.field_71069_bz.func_234641_j_());
					}
					{
						boolean _setval = (false);
						entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Empowered = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
		// Follows the same pattern as the Murasama block, for HFBladeLiveItem and HFBladeItem.
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration <= 0) {
			if ((entity instanceof PlayerEntity
					? ((PlayerEntity) entity).field_71071_by.func_70431_c(new ItemStack(HFBladeLiveItem.item))
					: (false))) {
				if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == HFBladeLiveItem.item)) {
					if (entity instanceof LivingEntity) {
						ItemStack _setstack = new ItemStack(HFBladeItem.item);
						_setstack.func_190920_e(1);
						((LivingEntity) entity).func_184611_a(Hand.MAIN_HAND, _setstack);
						if (entity instanceof ServerPlayerEntity)
							((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
					}
				} else if (!((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == HFBladeLiveItem.item) && (entity
								.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MgrrModVariables.PlayerVariables())).Empowered) {
					if (entity instanceof PlayerEntity) {
						ItemStack _setstack = new ItemStack(HFBladeItem.item);
						_setstack.func_190920_e(1);
						ItemHandlerHelper.giveItemToPlayer((PlayerEntity) entity, _setstack);
					}
					if (entity instanceof PlayerEntity) {
						((PlayerEntity) entity).field_71071_by
								.func_234564_a_(
										_p -> HFBladeLiveItem.item == _p.func_77973_b(), 1, ((PlayerEntity) entity)
												.field_71069_bz.func_234641_j_());
					}
					{
						boolean _setval = (false);
						entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Empowered = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		}
		if ((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration <= 0) {
			// Runs whatever Empowered holds; once the chest slot no longer holds
			// NanoMachinesItem.body, this block stops firing.
			if (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184582_a(EquipmentSlotType.CHEST)
					: ItemStack.field_190927_a).func_77973_b() == NanoMachinesItem.body)) {
				if (entity instanceof LivingEntity) {
					// For players the slot is written directly in field_70460_b at the index from
					// func_188454_b; other living entities go through func_184201_a.
					if (entity instanceof PlayerEntity)
						((PlayerEntity) entity).field_71071_by.field_70460_b.set(EquipmentSlotType.CHEST.func_188454_b(),
								new ItemStack(Blocks.field_150350_a));
					else
						((LivingEntity) entity).func_184201_a(EquipmentSlotType.CHEST, new ItemStack(Blocks.field_150350_a));
					if (entity instanceof ServerPlayerEntity)
						((ServerPlayerEntity) entity).field_71071_by.func_70296_d();
				}
				// Removes the same effect that the empowered block applies, plus
				// Effects.field_76429_m.
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195063_d(Effects.field_76420_g);
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).func_195063_d(Effects.field_76429_m);
				// StopMusicProcedure receives only the entity entry.
				StopMusicProcedure
						.executeProcedure(Stream
								.of(new AbstractMap.SimpleEntry<>("entity", entity))
								.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			}
		}
		// Shown each tick unless HideTimer is set, while the main hand holds one of the three
		// empowered weapons or the chest holds NanoMachinesItem.body. It goes only to a player
		// whose world has func_201670_d false. Math.round turns a duration of 37.0 into the text
		// "37 ticks".
		if (!((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).HideTimer) && ((((entity instanceof LivingEntity
						? ((LivingEntity) entity).func_184614_ca()
						: ItemStack.field_190927_a).func_77973_b() == BloodlustDualItem.item) || (((entity instanceof LivingEntity
								? ((LivingEntity) entity).func_184614_ca()
								: ItemStack.field_190927_a).func_77973_b() == MurasamaLiveItem.item))
								|| (((entity instanceof LivingEntity ? ((LivingEntity) entity).func_184614_ca()
										: ItemStack.field_190927_a).func_77973_b() == HFBladeLiveItem.item))
								|| (((entity instanceof LivingEntity
										? ((LivingEntity) entity).func_184582_a(EquipmentSlotType.CHEST)
										: ItemStack.field_190927_a).func_77973_b() == NanoMachinesItem.body))))
				&& (((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d()))) {
			((PlayerEntity) entity)
					.func_146105_b(
							new StringTextComponent(
									("Empowerment duration: " + Math
											.round((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration)
											+ " ticks")),
							(true));
		}
		// The duration equals 1 after this tick's decrement when it started the tick at 2, so the
		// message appears one tick before the zero-duration blocks revert the gear. A duration
		// that starts the tick at 0 or 1 never passes here.
		if (((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MgrrModVariables.PlayerVariables())).EmpoweredDuration == 1)
				&& ((entity instanceof PlayerEntity) && !entity.field_70170_p.func_201670_d())) {
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("Empowerment \u00A7cDeactivated\u00A7f!"), (true));
		}
	}

	/**
	 * The annotation registers this class on the Forge event bus, so onPlayerTick receives every
	 * player tick event.
	 */
	@Mod.EventBusSubscriber private static class GlobalTrigger {
		@SubscribeEvent public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Filtering to the END phase makes the procedure run once per player tick instead of
			// once per phase.
			if (event.phase == TickEvent.Phase.END) {
				Entity entity = event.player;
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("x", entity.func_226277_ct_());
				dependencies.put("y", entity.func_226278_cu_());
				dependencies.put("z", entity.func_226281_cx_());
				dependencies.put("world", entity.field_70170_p);
				dependencies.put("entity", entity);
				dependencies.put("event", event);
				executeProcedure(dependencies);
			}
		}
	}
}
