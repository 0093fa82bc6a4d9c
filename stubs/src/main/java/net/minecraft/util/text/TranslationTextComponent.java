// Stand-in for Minecraft's TranslationTextComponent: chat text, shown as its untranslated key.
package net.minecraft.util.text;

public class TranslationTextComponent {
    private final String key;
    private final Style style = new Style();

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public Style func_150256_b() {
        return style;
    }

    public String getString() {
        return key;
    }
}
