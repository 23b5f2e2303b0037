package mc.sayda.mgrr.procedures;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import mc.sayda.mgrr.MgrrMod;
import mc.sayda.mgrr.MgrrModVariables;

import net.minecraft.entity.Entity;

public class WeaponDeactivateProcedure {
	/**
	 * Ends empowerment at once and stops the music. The next blocks of MGRRTickProcedure that see the
	 * duration at 0 then revert the live weapons, strip the suit and remove the effects.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key is logged. A null value returns quietly.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				MgrrMod.LOGGER.warn("Failed to load dependency entity for procedure WeaponDeactivate!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		{
			// Only the duration is cleared and Empowered stays set. The sync lets the client see 0
			// at once.
			double _setval = 0;
			entity.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.EmpoweredDuration = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// StopMusic reads its own map, so the entity goes in under the key "entity".
		StopMusicProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("entity", entity))
				.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
	}
}
