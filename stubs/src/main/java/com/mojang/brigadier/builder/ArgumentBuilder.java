// Stand-in for Brigadier's ArgumentBuilder: a command-tree node, a fixed word or a one-word argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;

public class ArgumentBuilder<S> {
    public final String name;
    /**
     * True for a one-word argument; Brigadier builds those with RequiredArgumentBuilder instead.
     */
    public final boolean argument;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
