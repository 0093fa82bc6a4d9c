// Stand-in for Minecraft's Entity: chat sent to it is kept and printed.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;

public class Entity {
    public final List<TranslationTextComponent> chat = new ArrayList<>();

    /**
     * Keeps and prints each message, which the game's method does not do.
     */
    public void func_145747_a(TranslationTextComponent component) {
        chat.add(component);
        Style style = component.func_150256_b();
        System.out.println("[chat] " + component.getString() + (style.color == null ? "" : " " + style.color) + (style.clickEvent == null ? "" : " " + style.clickEvent.action + " " + style.clickEvent.value));
    }
}
