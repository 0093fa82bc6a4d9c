// Stand-in for Minecraft's AdvancementProgress: done when every criterion is obtained.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();

    public AdvancementProgress(String... names) {
        for (String name : names) {
            criteria.put(name, new CriterionProgress());
        }
    }

    public boolean func_192105_a() {
        // Needs all criteria and is true when there are none; Minecraft needs one per requirement
        // group and gives false when there are none.
        return criteria.values().stream().allMatch(CriterionProgress::func_192151_a);
    }

    public Iterable<String> func_192102_e() {
        return criteria.keySet().stream().filter(name -> criteria.get(name).func_192151_a()).collect(Collectors.toList());
    }

    public CriterionProgress func_192106_c(String name) {
        return criteria.get(name);
    }
}
