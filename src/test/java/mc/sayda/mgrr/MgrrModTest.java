/*
 * JUnit tests that drive the mod through the statically imported helpers. join gives a player,
 * command runs a /mgrr line for it, tick advances it one tick, item looks up a registered item,
 * and ITEMS holds the registry. Each test sets up state by writing variable fields or inventory
 * slots directly. It then checks the variables, slots, effects, recorded messages or sent packets.
 * Recorded messages stay on the player until said() or the test clears them.
 */
package mc.sayda.mgrr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.StandInServer.*;

import com.mojang.brigadier.context.CommandContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import mc.sayda.mgrr.MgrrModVariables.PlayerVariables;
import mc.sayda.mgrr.procedures.MgrrCommandProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

class MgrrModTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts from a newly joined player
	 * with default variables and an empty inventory.
	 */
	private final ServerPlayerEntity player = join();
	/**
	 * This is the server-side capability object itself, so writing its fields sets up the state
	 * that the procedures then read.
	 */
	private final PlayerVariables vars = vars(player);
	/**
	 * The 36-slot main inventory; index 0 is the hand while field_70461_c stays at 0.
	 */
	private final List<ItemStack> main = player.field_71071_by.field_70462_a;

	private static PlayerVariables vars(PlayerEntity player) {
		// With orElse(null), a player without the capability shows up as a NullPointerException at
		// first use.
		return player.getCapability(MgrrModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private static ItemStack stack(String id) {
		return new ItemStack(item("mgrr:" + id));
	}

	private String slots() {
		// Lists the non-empty stacks of all 41 slots in order: main inventory, armor, then off
		// hand. For example, it gives "[1 mgrr:bloodlust]".
		return player.field_71071_by.slots().stream().filter(stack -> !stack.func_190926_b()).collect(Collectors.toList()).toString();
	}

	private String said() {
		// Joins the recorded messages with " | " and drops each section sign together with the
		// character after it. It then clears the list, so the next call sees only newer messages.
		String said = String.join(" | ", player.messages).replaceAll("\u00A7.", "");
		player.messages.clear();
		return said;
	}

	@Test
	void loadingRegistersTheItemsUnderTheirIds() {
		// The same eight ids, in the order registerItems passes them.
		assertEquals("[mgrr:bloodlust, mgrr:bloodlust_dual, mgrr:hf_blade, mgrr:hf_blade_live, mgrr:murasama, mgrr:murasama_live, "
				+ "mgrr:nano_cable, mgrr:nano_machines]", ITEMS.keySet().toString());
	}

	@Test
	void writesReachTheClientCopy() throws Exception {
		main.set(0, stack("nano_cable"));
		// The nano cable keeps the tick from ending empowerment, so 3 counts down to 2. The client
		// player's variables must then show both the command's HideTimer and the tick's duration.
		vars.EmpoweredDuration = 3;
		command(player, "/mgrr timer");
		tick(player);
		assertTrue(vars(Minecraft.func_71410_x().field_71439_g).HideTimer);
		assertEquals(2, vars(Minecraft.func_71410_x().field_71439_g).EmpoweredDuration);
	}

	@Test
	void togglesFlipBothWaysWithTheirLines() throws Exception {
		// theme, voice and timer set the three flags, and music, lines and hide clear them. Each
		// command sends its own chat line, in the order the commands were run.
		for (String line : new String[] {"/mgrr theme", "/mgrr voice", "/mgrr timer"})
			command(player, line);
		assertTrue(vars.ThemeMuted && vars.VoiceLinesMuted && vars.HideTimer);
		for (String line : new String[] {"/mgrr music", "/mgrr lines", "/mgrr hide"})
			command(player, line);
		assertFalse(vars.ThemeMuted || vars.VoiceLinesMuted || vars.HideTimer);
		assertEquals("chat: Weapon themes are now Disabled! | chat: Voice lines are now Disabled! | chat: The timer is now Hidden! | "
				+ "chat: Weapon themes are now Enabled! | chat: Voice lines are now Enabled! | chat: The timer is now Shown!", said());
	}

	@Test
	void resetClearsAllFieldsAndDeactivates() throws Exception {
		vars.ThemeMuted = vars.VoiceLinesMuted = vars.VoiceLinePlayed = vars.Empowered = vars.SFXPlayed = vars.HideTimer = true;
		vars.EmpoweredDuration = vars.TimerDuration = 50;
		// reset clears every flag, Empowered included, and zeroes both durations. Through
		// deactivation it also sends exactly one music-stop packet.
		command(player, "/mgrr reset");
		assertFalse(vars.ThemeMuted || vars.VoiceLinesMuted || vars.VoiceLinePlayed || vars.Empowered || vars.SFXPlayed || vars.HideTimer);
		assertEquals(0, vars.EmpoweredDuration + vars.TimerDuration);
		assertEquals("[SStopSoundPacket(null, MUSIC)]", player.field_71135_a.sent.toString());
	}

	@Test
	void stopOnlyDeactivates() throws Exception {
		vars.Empowered = true;
		vars.EmpoweredDuration = 50;
		// stop only zeroes EmpoweredDuration and stops the music; Empowered stays true.
		command(player, "/mgrr stop");
		assertTrue(vars.Empowered);
		assertEquals(0, vars.EmpoweredDuration);
		assertEquals("[SStopSoundPacket(null, MUSIC)]", player.field_71135_a.sent.toString());
	}

	@Test
	void helpSendsFiveLinesAndAnyOtherWordOnePointer() throws Exception {
		command(player, "/mgrr help");
		assertEquals(5, player.messages.size());
		player.messages.clear();
		// An unknown word gives a single pointer to help rather than an error.
		command(player, "/mgrr nonsense");
		assertEquals("chat: /mgrr <help> (Brings up the command guide)", said());
	}

	@Test
	void withoutAnEntityTheCommandChangesNothing() {
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("world", player.field_70170_p);
		dependencies.put("arguments", new CommandContext<>(new CommandSource(player.field_70170_p, player),
				Collections.<String, Object>singletonMap("command", "theme")));
		// The first call lacks the "entity" key and the second maps it to null; neither toggles
		// the theme or sends a message.
		MgrrCommandProcedure.executeProcedure(dependencies);
		dependencies.put("entity", null);
		MgrrCommandProcedure.executeProcedure(dependencies);
		assertFalse(vars.ThemeMuted);
		assertEquals("", said());
	}

	@Test
	void durationsCountDownAndStopAtZero() {
		main.set(0, stack("nano_cable"));
		vars.EmpoweredDuration = 2;
		vars.TimerDuration = 1;
		// Each tick takes 1 off each duration. EmpoweredDuration goes from 2 to 1, then to 0, and
		// a third tick leaves it at 0 rather than -1. TimerDuration goes from 1 to 0 and stays
		// there.
		tick(player);
		assertEquals(1, vars.EmpoweredDuration);
		tick(player);
		tick(player);
		assertEquals(0, vars.EmpoweredDuration);
		assertEquals(0, vars.TimerDuration);
	}

	@Test
	void empoweredGivesStrengthWithAnEmptyHandAndTheSuitAndEndsWithoutALiveItem() {
		// The nano cable in slot 1 keeps empowerment going, while slot 0, the hand, stays empty;
		// armor index 2 is the chest.
		main.set(1, stack("nano_cable"));
		player.field_71071_by.field_70460_b.set(2, stack("nano_machines"));
		vars.EmpoweredDuration = 10;
		tick(player);
		EffectInstance strength = player.field_70713_bf.remove(Effects.field_76420_g);
		assertEquals(9, strength.amplifier);
		assertEquals(2, strength.duration);
		main.set(0, stack("murasama"));
		// With murasama in hand, the tick adds no effect.
		tick(player);
		assertTrue(player.field_70713_bf.isEmpty());
		main.set(1, ItemStack.field_190927_a);
		// Emptying slot 1 leaves no item that keeps empowerment going, so this tick brings the
		// duration to 0.
		tick(player);
		assertEquals(0, vars.EmpoweredDuration);
	}

	@Test
	void expiryRevertsLiveWeaponsInHand() {
		main.set(0, stack("bloodlust_dual"));
		// With the duration at 0, the dual blade in hand becomes two single bloodlust items, one
		// in hand and one elsewhere. The next tick turns murasama_live in hand back into murasama,
		// and the spare bloodlust stays.
		tick(player);
		assertEquals("[1 mgrr:bloodlust, 1 mgrr:bloodlust]", slots());
		main.set(0, stack("murasama_live"));
		tick(player);
		assertEquals("[1 mgrr:murasama, 1 mgrr:bloodlust]", slots());
	}

	@Test
	void expiryRevertsLiveWeaponsElsewhereOnlyWhileEmpowered() {
		main.set(5, stack("bloodlust_dual"));
		main.set(6, stack("hf_blade_live"));
		vars.Empowered = true;
		// Away from the hand, the first tick turns only the dual blade into a stack of 2 and
		// clears Empowered. hf_blade_live changes only on a second tick with Empowered set again.
		tick(player);
		assertEquals("[2 mgrr:bloodlust, 1 mgrr:hf_blade_live]", slots());
		assertFalse(vars.Empowered);
		vars.Empowered = true;
		tick(player);
		assertEquals("[2 mgrr:bloodlust, 1 mgrr:hf_blade]", slots());
	}

	@Test
	void expiryStripsTheSuitRemovesTheEffectsAndStopsTheMusic() {
		player.field_71071_by.field_70460_b.set(2, stack("nano_machines"));
		player.func_195064_c(new EffectInstance(Effects.field_76420_g, 100, 0, false, false));
		player.func_195064_c(new EffectInstance(Effects.field_76429_m, 100, 0, false, false));
		// The expiry tick takes the suit off the chest without placing it in any other slot. It
		// also removes both effects and sends one music-stop packet.
		tick(player);
		assertEquals("[]", slots());
		assertTrue(player.field_70713_bf.isEmpty());
		assertEquals("[SStopSoundPacket(null, MUSIC)]", player.field_71135_a.sent.toString());
	}

	@Test
	void actionBarShowsTheTimerUnlessHiddenAndDeactivatedOneTickAhead() {
		main.set(0, stack("murasama_live"));
		vars.EmpoweredDuration = 4;
		vars.HideTimer = true;
		// Each shown value is the duration after that tick's decrement. 4 becomes 3 unseen, then 2
		// is shown. When the duration reaches 1, the deactivation line comes in that same tick,
		// one tick before 0.
		tick(player);
		assertEquals("", said());
		vars.HideTimer = false;
		tick(player);
		assertEquals("action bar: Empowerment duration: 2 ticks", said());
		tick(player);
		assertEquals("action bar: Empowerment duration: 1 ticks | action bar: Empowerment Deactivated!", said());
	}
}
