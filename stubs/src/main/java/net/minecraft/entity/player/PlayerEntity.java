// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.LivingEntity;

public class PlayerEntity extends LivingEntity {
    private final GameProfile profile;

    public PlayerEntity(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile func_146103_bH() {
        return profile;
    }
}
