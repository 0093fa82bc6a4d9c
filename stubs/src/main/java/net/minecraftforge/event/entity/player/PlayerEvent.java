// Stand-in for Forge's PlayerEvent and the player events that the mod listens to.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayerEvent {
    private final ServerPlayerEntity player;

    public PlayerEvent(ServerPlayerEntity player) {
        this.player = player;
    }

    public ServerPlayerEntity getPlayer() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(ServerPlayerEntity player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(ServerPlayerEntity player) {
            super(player);
        }
    }

    public static class SaveToFile extends PlayerEvent {
        /**
         * Takes only the player; Forge's SaveToFile also takes the save directory and the player's
         * UUID string.
         */
        public SaveToFile(ServerPlayerEntity player) {
            super(player);
        }
    }
}
