// Stand-in for Brigadier's LiteralArgumentBuilder: a node that takes one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {
    public LiteralArgumentBuilder(String literal) {
        super(literal, false);
    }

    @Override
    public LiteralArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        super.then(child);
        return this;
    }

    @Override
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        super.executes(command);
        return this;
    }
}
