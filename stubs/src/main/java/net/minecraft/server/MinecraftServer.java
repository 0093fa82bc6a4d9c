// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.CommandSource;
import net.minecraft.world.GameRules;

public class MinecraftServer {
    private final boolean singlePlayer;
    private final boolean hardcore;
    private final GameRules gameRules = new GameRules();
    private final AdvancementManager advancements = new AdvancementManager();
    public final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    /**
     * Both flags are fixed by this constructor; the game's server class is abstract.
     */
    public MinecraftServer(boolean singlePlayer, boolean hardcore) {
        this.singlePlayer = singlePlayer;
        this.hardcore = hardcore;
    }

    public boolean func_71264_H() {
        return singlePlayer;
    }

    public boolean func_71199_h() {
        return hardcore;
    }

    public GameRules func_200252_aR() {
        return gameRules;
    }

    public AdvancementManager func_191949_aK() {
        return advancements;
    }
}
