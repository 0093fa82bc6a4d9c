// Stand-in for Minecraft's Style: a chat text's colour and click action.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {
    public TextFormatting color;
    public ClickEvent clickEvent;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150241_a(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }
}
