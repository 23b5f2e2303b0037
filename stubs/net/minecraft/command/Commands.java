// Stand-in for Minecraft 1.16.5.
package net.minecraft.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class Commands {
	public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) { return new LiteralArgumentBuilder<>(name); }

	/**
	 * Takes only StringArgumentType; Minecraft's version accepts any ArgumentType.
	 */
	public static RequiredArgumentBuilder<CommandSource> func_197056_a(String name, StringArgumentType type) {
		return new RequiredArgumentBuilder<>(name, type);
	}
}
