// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.util.CombatTracker;

public class ServerPlayerEntity extends Entity {
    public final MinecraftServer field_71133_b;
    private final GameProfile profile;
    private final StatisticsManager stats = new StatisticsManager();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final CombatTracker combatTracker = new CombatTracker();

    /**
     * Takes only the server and the profile; Minecraft's constructor also needs the world and an
     * interaction manager.
     */
    public ServerPlayerEntity(MinecraftServer server, GameProfile profile) {
        this.field_71133_b = server;
        this.profile = profile;
    }

    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    public GameProfile func_146103_bH() {
        return profile;
    }

    public CombatTracker func_110142_aN() {
        return combatTracker;
    }

    public StatisticsManager func_147099_x() {
        return stats;
    }

    public PlayerAdvancements func_192039_O() {
        return advancements;
    }
}
