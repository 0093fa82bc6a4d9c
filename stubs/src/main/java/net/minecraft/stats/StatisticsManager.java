// Stand-in for Minecraft's StatisticsManager: a player's stat values, 0 when never set.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {
    public final Map<Stat<?>, Integer> values = new HashMap<>();

    public int func_77444_a(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }
}
