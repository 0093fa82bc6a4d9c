// Stand-in for Minecraft's GameRules: boolean rules, each true until changed.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final String field_223606_i = "naturalRegeneration";
    private final Map<String, BooleanValue> rules = new HashMap<>();

    public BooleanValue func_223585_a(String key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean func_223572_a() {
            return value;
        }

        /**
         * Ignores the server, so no rule-change callback runs as it does in Minecraft.
         */
        public void func_223570_a(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
