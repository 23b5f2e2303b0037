/*
 * Registers /mgrr with one required word on Forge's command event. Running it packs the source's
 * world, its entity and the whole command context into a map and hands that map to
 * MgrrCommandProcedure.
 */
package mc.sayda.mgrr.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;

import mc.sayda.mgrr.procedures.MgrrCommandProcedure;

import net.minecraft.command.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MgrrCommand {
	/**
	 * Registers /mgrr with one word, the argument "command" that MgrrCommandProcedure reads.
	 */
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.func_197057_a("mgrr")
				.then(Commands.func_197056_a("command", StringArgumentType.word()).executes(arguments -> {
					Map<String, Object> dependencies = new HashMap<>();
					dependencies.put("world", arguments.getSource().func_197023_e());
					// A source can lack an entity; the procedure then changes nothing, as the
					// tests check.
					dependencies.put("entity", arguments.getSource().func_197022_f());
					dependencies.put("arguments", arguments);
					MgrrCommandProcedure.executeProcedure(dependencies);
					// The result is always 0, whatever the procedure did.
					return 0;
				})));
	}
}
