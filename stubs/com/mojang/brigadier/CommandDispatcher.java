// Stand-in for brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> literals = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) { literals.add(command); }

	/**
	 * Takes the first child that accepts each space-split word and never backtracks; brigadier
	 * tries each relevant child and keeps the best parse.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> children = literals;
		ArgumentBuilder<S, ?> node = null;
		for (String word : input.split(" ", -1)) {
			ArgumentBuilder<S, ?> next = null;
			for (ArgumentBuilder<S, ?> child : children)
				if (next == null && child.accepts(word, arguments))
					next = child;
			if (next == null)
				throw new CommandSyntaxException((node == null ? "Unknown command: " : "Incorrect argument for command: ") + input);
			node = next;
			children = next.getArguments();
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}
