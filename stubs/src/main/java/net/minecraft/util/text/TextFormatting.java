// Stand-in for Minecraft's chat colours.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GREEN, LIGHT_PURPLE
}
