// Stand-in for Minecraft's DisplayInfo.
package net.minecraft.advancements;

public class DisplayInfo {
}
