// Stand-in for Minecraft's AdvancementManager: the server's advancements.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class AdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public Collection<Advancement> func_195438_b() {
        return advancements.values();
    }
}
