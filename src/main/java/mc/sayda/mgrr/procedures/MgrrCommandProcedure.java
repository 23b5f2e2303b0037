/*
 * Handles one subcommand of /mgrr by reading the "command" string argument from the Brigadier
 * context and acting on the entity's PLAYER_VARIABLES_CAPABILITY data. The tests form a single
 * else-if chain. Each toggle word has two branches, one for the flag's current false value and one
 * for its true value, so a toggle word always flips exactly one flag, syncs it and reports the new
 * state in chat. "reset" and "stop" pass world and entity on to WeaponDeactivateProcedure, "help"
 * prints the usage list, and any other word prints a pointer to help.
 */
package mc.sayda.mgrr.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import mc.sayda.mgrr.MgrrMod;
import mc.sayda.mgrr.MgrrModVariables;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;

public class MgrrCommandProcedure {
	/**
	 * Expects the keys "world", "arguments" and "entity" in the map. If any is missing or null,
	 * the method returns before reading the command.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A warning is logged only when the key is absent. A key that is present but mapped to
		// null returns silently. The checks run in the order world, arguments, entity, so only the
		// first gap found is reported.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				MgrrMod.LOGGER.warn("Failed to load dependency world for procedure MgrrCommand!");
			return;
		}
		if (dependencies.get("arguments") == null) {
			if (!dependencies.containsKey("arguments"))
				MgrrMod.LOGGER.warn("Failed to load dependency arguments for procedure MgrrCommand!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				MgrrMod.LOGGER.warn("Failed to load dependency entity for procedure MgrrCommand!");
			return;
		}
		// These casts are unchecked. A value of the wrong type throws ClassCastException here, not
		// at the null checks above.
		IWorld world = (IWorld) dependencies.get("world");
		CommandContext<CommandSource> arguments = (CommandContext<CommandSource>) dependencies.get("arguments");

		Entity entity = (Entity) dependencies.get("entity");
		// Every test re-reads "command". getString throws IllegalArgumentException if the context
		// has no argument of that name. The flag read falls back to a new PlayerVariables when the
		// capability is absent, but the write below uses ifPresent, so in that case nothing is
		// stored.
		if ((StringArgumentType.getString(arguments, "command").equals("theme")
				|| StringArgumentType.getString(arguments, "command").equals("music"))
				&& (!(((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MgrrModVariables.PlayerVariables())).ThemeMuted)))) {
			{
				// The value lives in its own block so each branch can declare _setval again. It is
				// effectively final, so the lambda can capture it.
				boolean _setval = true;
				entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ThemeMuted = _setval;
					// Syncing right after the assignment pushes the changed flag out through
					// syncPlayerVariables before the chat message is sent.
					capability.syncPlayerVariables(entity);
				});
			}
			// The message goes only to a PlayerEntity, and only when
			// entity.field_70170_p.func_201670_d() returns false.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity)
						.func_146105_b(new StringTextComponent("\u00A7fWeapon themes are now \u00A7cDisabled\u00A7f!"),
								(false));
		} else {
			// This branch is reached with "theme" or "music" only when ThemeMuted is already true.
			// For example, "music" with ThemeMuted true fails the first test on the flag, matches
			// here, stores false and prints Enabled.
			if ((StringArgumentType.getString(arguments, "command").equals("theme")
					|| StringArgumentType.getString(arguments, "command").equals("music"))
					&& ((((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MgrrModVariables.PlayerVariables())).ThemeMuted)))) {
				{
					boolean _setval = false;
					entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ThemeMuted = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity)
							.func_146105_b(
									new StringTextComponent("\u00A7fWeapon themes are now \u00A7aEnabled\u00A7f!"),
									(false));
			} else {
				// "voice" and "lines" toggle VoiceLinesMuted the same way: false becomes true, and
				// the player sees Disabled.
				if ((StringArgumentType.getString(arguments, "command").equals("voice")
						|| StringArgumentType.getString(arguments, "command").equals("lines"))
						&& (!(((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MgrrModVariables.PlayerVariables())).VoiceLinesMuted)))) {
					{
						boolean _setval = true;
						entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.VoiceLinesMuted = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(
								new StringTextComponent("\u00A7fVoice lines are now \u00A7cDisabled\u00A7f!"),
								(false));
				} else {
					// Here VoiceLinesMuted was true. It is set to false and the player sees
					// Enabled.
					if ((StringArgumentType.getString(arguments, "command").equals("voice")
							|| StringArgumentType.getString(arguments, "command").equals("lines"))
							&& ((((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MgrrModVariables.PlayerVariables())).VoiceLinesMuted)))) {
						{
							boolean _setval = false;
							entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.VoiceLinesMuted = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
							((PlayerEntity) entity).func_146105_b(
									new StringTextComponent("\u00A7fVoice lines are now \u00A7aEnabled\u00A7f!"),
									(false));
					} else {
						// "timer" and "hide" toggle HideTimer. Unlike the mute flags, true here
						// means hidden, so going false to true prints Hidden.
						if ((StringArgumentType.getString(arguments, "command").equals("timer")
								|| StringArgumentType.getString(arguments, "command").equals("hide"))
								&& (!(((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MgrrModVariables.PlayerVariables())).HideTimer)))) {
							{
								boolean _setval = true;
								entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HideTimer = _setval;
											capability.syncPlayerVariables(entity);
										});
							}
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
								((PlayerEntity) entity).func_146105_b(
										new StringTextComponent("\u00A7fThe timer is now \u00A7cHidden\u00A7f!"),
										(false));
						} else {
							// HideTimer was true. It is cleared and the player sees Shown.
							if ((StringArgumentType.getString(arguments, "command").equals("timer")
									|| StringArgumentType.getString(arguments, "command").equals("hide"))
									&& ((((entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MgrrModVariables.PlayerVariables())).HideTimer)))) {
								{
									boolean _setval = false;
									entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.HideTimer = _setval;
												capability.syncPlayerVariables(entity);
											});
								}
								if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
									((PlayerEntity) entity).func_146105_b(
											new StringTextComponent("\u00A7fThe timer is now \u00A7aShown\u00A7f!"),
											(false));
							} else {
								// Reset clears ThemeMuted, VoiceLinesMuted, VoiceLinePlayed, Empowered,
								// SFXPlayed and HideTimer, and zeroes both durations. No message is
								// sent from here.
								if ((StringArgumentType.getString(arguments, "command").equals("reset"))) {
									{
										// Each field is set in its own ifPresent block, and each
										// block syncs. A reset therefore calls syncPlayerVariables
										// eight times, once after every field.
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.ThemeMuted = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.VoiceLinesMuted = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.VoiceLinePlayed = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.Empowered = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.SFXPlayed = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										boolean _setval = false;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.HideTimer = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										double _setval = 0;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.EmpoweredDuration = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									{
										double _setval = 0;
										entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.TimerDuration = _setval;
													capability.syncPlayerVariables(entity);
												});
									}
									// Runs only after all eight fields are cleared. It builds a
									// fresh HashMap holding just "world" and "entity", since the
									// original dependencies map is not forwarded.
									WeaponDeactivateProcedure
											.executeProcedure(Stream
													.of(new AbstractMap.SimpleEntry<>("world", world),
															new AbstractMap.SimpleEntry<>("entity", entity))
													.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()),
															Map::putAll));
								} else {
									// "stop" calls the same deactivation as "reset" but leaves
									// every player variable untouched.
									if (StringArgumentType.getString(arguments, "command").equals("stop")) {
										WeaponDeactivateProcedure.executeProcedure(
												Stream.of(new AbstractMap.SimpleEntry<>("world", world),
														new AbstractMap.SimpleEntry<>("entity", entity))
														.collect(HashMap::new,
																(_m, _e) -> _m.put(_e.getKey(), _e.getValue()),
																Map::putAll));
									} else {
										// Prints five usage lines in the order theme, timer,
										// reset, stop, help. Each line repeats the player check on
										// its own. The voice/lines toggle handled above is not
										// listed.
										if (StringArgumentType.getString(arguments, "command").equals("help")) {
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity).func_146105_b(
														(new StringTextComponent(
																"/mgrr <theme | music> (Toggles weapon themes)")),
														(false));
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity)
														.func_146105_b(
																(new StringTextComponent(
																		"/mgrr <timer | hide> (Toggles empowered duration timer)")),
																(false));
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity).func_146105_b(
														(new StringTextComponent(
																"/mgrr <reset> (Resets all mod variables & stops)")),
														(false));
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity).func_146105_b(
														(new StringTextComponent(
																"/mgrr <stop> (Stops any empowered weapon of the user)")),
														(false));
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity).func_146105_b(
														(new StringTextComponent(
																"/mgrr <help> (Brings up this command guide)")),
														(false));
										} else {
											// The catch-all for any word no branch matched. The
											// comparisons use equals, so they are case-sensitive:
											// "Theme" or "RESET" ends up here rather than in its
											// branch.
											if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
												((PlayerEntity) entity).func_146105_b(
														(new StringTextComponent("/mgrr <help> (Brings up the command guide)")),
														(false));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
