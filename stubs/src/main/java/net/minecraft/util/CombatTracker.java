// Stand-in for Minecraft's CombatTracker: holds the death message.
package net.minecraft.util;

import net.minecraft.util.text.TranslationTextComponent;

public class CombatTracker {
    public TranslationTextComponent deathMessage;

    public TranslationTextComponent func_151521_b() {
        return deathMessage;
    }
}
