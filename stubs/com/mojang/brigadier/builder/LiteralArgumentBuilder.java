// Stand-in for brigadier.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	public LiteralArgumentBuilder(String literal) { this.literal = literal; }

	@Override protected LiteralArgumentBuilder<S> getThis() { return this; }

	@Override public boolean accepts(String word, Map<String, Object> arguments) { return word.equals(literal); }
}
