// Stand-in for Forge's event bus: calls each listener whose event type the event is an instance of.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        types.add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
        listeners.add((Consumer<Object>)listener);
    }

    public void post(Object event) {
        for (int i = 0; i < listeners.size(); i++) {
            if (types.get(i).isInstance(event)) {
                listeners.get(i).accept(event);
            }
        }
    }
}
