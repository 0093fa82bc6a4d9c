// Stand-in for Minecraft's StatType: the same Stat for the same key each time.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final Map<T, Stat<T>> stats = new HashMap<>();

    public Stat<T> func_199076_b(T key) {
        return stats.computeIfAbsent(key, Stat::new);
    }
}
