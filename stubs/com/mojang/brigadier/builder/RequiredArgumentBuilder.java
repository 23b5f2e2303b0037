// Stand-in for brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
	private final String name;
	private final StringArgumentType type;

	public RequiredArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	@Override protected RequiredArgumentBuilder<S> getThis() { return this; }

	/**
	 * A bad word throws here; brigadier records the error and tries the siblings.
	 */
	@Override public boolean accepts(String word, Map<String, Object> arguments) throws CommandSyntaxException {
		arguments.put(name, type.parse(word));
		return true;
	}
}
