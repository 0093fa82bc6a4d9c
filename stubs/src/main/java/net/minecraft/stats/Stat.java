// Stand-in for Minecraft's Stat.
package net.minecraft.stats;

public class Stat<T> {
    private final T key;

    Stat(T key) {
        this.key = key;
    }

    public T func_197920_b() {
        return key;
    }
}
