/*
 * Stops music for one player. It takes the "entity" entry from the dependency map and, when that
 * entry is a server-side player, sends a stop-sound packet with no sound name and the music
 * category.
 */
package mc.sayda.mgrr.procedures;

import java.util.Map;

import mc.sayda.mgrr.MgrrMod;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.server.SStopSoundPacket;
import net.minecraft.util.SoundCategory;

public class StopMusicProcedure {
	/**
	 * Stops every sound of the music category on the player's client.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs a warning, while a key present with a null value returns silently;
		// neither case changes anything.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				MgrrMod.LOGGER.warn("Failed to load dependency entity for procedure StopMusic!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Any other entity, a client-side player included, gets nothing.
		if (entity instanceof ServerPlayerEntity)
			((ServerPlayerEntity) entity).field_71135_a.func_147359_a(new SStopSoundPacket(null, SoundCategory.MUSIC));
	}
}
