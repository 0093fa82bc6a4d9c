// Stand-in for Minecraft's Stats: the custom stat type, and custom stats named after their fields.
package net.minecraft.stats;

import java.lang.reflect.Field;

import net.minecraft.util.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> field_199092_j = new StatType<>();
    public static ResourceLocation
        field_188097_g, field_188098_h, field_203284_n, field_188100_j, field_188101_k, field_188102_l,
        field_211755_s, field_75943_n, field_188103_o, field_188104_p, field_211756_w, field_188106_r,
        field_188107_s, field_188108_t, field_188109_u, field_188110_v, field_75946_m, field_75953_u,
        field_188111_y, field_212735_F, field_212736_G, field_188112_z, field_212737_I, field_212738_J,
        field_212739_K, field_188069_A, field_188070_B, field_151186_x, field_75932_A, field_188071_E,
        field_188074_H, field_188075_I, field_188091_Y, field_188092_Z, field_188064_ad, field_219741_ay,
        field_219742_az;

    static {
        for (Field field : Stats.class.getFields()) {
            if (field.getType() == ResourceLocation.class) {
                try {
                    // Names each stat after its field minus the six-letter prefix, so
                    // field_188097_g becomes minecraft:188097_g, unlike the game's own stat ids.
                    field.set(null, new ResourceLocation(field.getName().substring(6)));
                }
                catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }
}
