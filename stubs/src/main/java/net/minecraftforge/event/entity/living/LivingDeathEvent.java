// Stand-in for Forge's LivingDeathEvent, here for players alone.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;

public class LivingDeathEvent {
    private final ServerPlayerEntity entity;

    /**
     * No damage source; Forge's constructor also takes one.
     */
    public LivingDeathEvent(ServerPlayerEntity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayerEntity getEntityLiving() {
        return entity;
    }
}
