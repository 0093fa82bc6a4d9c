// Stand-in for Forge's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

public class FMLClientSetupEvent {
    private final Supplier<Minecraft> minecraft;

    public FMLClientSetupEvent(Supplier<Minecraft> minecraft) {
        this.minecraft = minecraft;
    }

    public Supplier<Minecraft> getMinecraftSupplier() {
        return minecraft;
    }
}
