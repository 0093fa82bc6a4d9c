// Stand-in for Minecraft's CommandSource.
package net.minecraft.command;

import net.minecraft.entity.player.ServerPlayerEntity;

public class CommandSource {
    private final ServerPlayerEntity player;

    public CommandSource(ServerPlayerEntity player) {
        this.player = player;
    }

    /**
     * Declares no exception; Minecraft's version throws when the source is not a player.
     */
    public ServerPlayerEntity func_197035_h() {
        return player;
    }
}
