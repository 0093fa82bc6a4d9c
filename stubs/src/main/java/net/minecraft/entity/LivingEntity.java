// Stand-in for Minecraft's LivingEntity.
package net.minecraft.entity;

import net.minecraft.util.CombatTracker;

public class LivingEntity extends Entity {
    private final CombatTracker combatTracker = new CombatTracker();

    public CombatTracker func_110142_aN() {
        return combatTracker;
    }
}
