// Stand-in for Minecraft's CriterionProgress: when a criterion was obtained, null while open.
package net.minecraft.advancements;

import java.util.Date;

public class CriterionProgress {
    public Date date;

    public boolean func_192151_a() {
        return date != null;
    }

    public Date func_193140_d() {
        return date;
    }
}
