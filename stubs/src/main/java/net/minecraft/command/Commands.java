// Stand-in for Minecraft's Commands: builds command-tree nodes.
package net.minecraft.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static ArgumentBuilder<CommandSource> func_197056_a(String name, StringArgumentType type) {
        // The type is ignored; every argument node takes exactly one word.
        return new ArgumentBuilder<>(name, true);
    }
}
