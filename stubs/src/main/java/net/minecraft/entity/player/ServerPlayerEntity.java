// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatisticsManager;

public class ServerPlayerEntity extends PlayerEntity {
    public final MinecraftServer field_71133_b;
    private final StatisticsManager stats = new StatisticsManager();
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayerEntity(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.field_71133_b = server;
    }

    @Override
    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    public StatisticsManager func_147099_x() {
        return stats;
    }

    public PlayerAdvancements func_192039_O() {
        return advancements;
    }
}
