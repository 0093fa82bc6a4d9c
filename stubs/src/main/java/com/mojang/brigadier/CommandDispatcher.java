// Stand-in for Brigadier's CommandDispatcher: walks a typed line through the registered command trees.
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
    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, String> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> nodes = roots;
        ArgumentBuilder<S> node = null;
        for (String word : line.trim().split(" +")) {
            String error = (node == null ? "Unknown command: " : "Incorrect argument: ") + word;
            // Takes the first child, in registration order, that is an argument or equals the
            // word; Brigadier tries a matching literal before any arguments.
            node = nodes.stream().filter(child -> child.argument || child.name.equals(word)).findFirst().orElseThrow(() -> new CommandSyntaxException(error));
            if (node.argument) {
                arguments.put(node.name, word);
            }
            nodes = node.children;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + line);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
