// Stand-in for Forge's event bus: calls each listener whose event type the event is an instance of.
package net.minecraftforge.eventbus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus {
    private final Map<Consumer<Object>, Class<?>> listeners = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.put((Consumer<Object>)listener, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
    }

    public void post(Object event) {
        listeners.forEach((listener, type) -> {
            if (type.isInstance(event)) {
                listener.accept(event);
            }
        });
    }
}
