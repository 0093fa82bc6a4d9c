// Stand-in for Minecraft's Advancement.
package net.minecraft.advancements;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final DisplayInfo display;
    public final String[] criteria;

    public Advancement(ResourceLocation id, DisplayInfo display, String... criteria) {
        this.id = id;
        this.display = display;
        this.criteria = criteria;
    }

    public ResourceLocation func_192067_g() {
        return id;
    }

    public DisplayInfo func_192068_c() {
        return display;
    }
}
