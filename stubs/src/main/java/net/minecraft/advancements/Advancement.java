// Stand-in for Minecraft's Advancement: its id, its display's title (null when not shown) and its criteria.
package net.minecraft.advancements;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

public class Advancement {
    private final ResourceLocation id;
    private final TranslationTextComponent display;
    public final String[] criteria;

    public Advancement(ResourceLocation id, TranslationTextComponent display, String... criteria) {
        this.id = id;
        this.display = display;
        this.criteria = criteria;
    }

    public ResourceLocation func_192067_g() {
        return id;
    }

    public TranslationTextComponent func_192068_c() {
        return display;
    }
}
