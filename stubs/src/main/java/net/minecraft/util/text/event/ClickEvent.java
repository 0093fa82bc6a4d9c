// Stand-in for Minecraft's ClickEvent.
package net.minecraft.util.text.event;

public class ClickEvent {
    /**
     * Only OPEN_URL exists here; Minecraft defines more actions.
     */
    public enum Action { OPEN_URL }

    public final Action action;
    public final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }
}
