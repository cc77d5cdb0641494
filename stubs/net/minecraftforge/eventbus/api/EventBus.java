// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Calls each registered static @SubscribeEvent method whose parameter takes the posted event, in order,
 * then each listener added.
 */
public class EventBus {
    private final List<Method> listeners = new ArrayList<>();
    private final List<Consumer<Event>> added = new ArrayList<>();

    public void register(Class<?> owner) {
        Arrays.stream(owner.getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
                .sorted(Comparator.comparing(Method::getName))
                .forEach(listeners::add);
    }

    /** A listener of one event type: an event of another type fails its cast when passed to it, and is passed by. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) { added.add((Consumer<Event>) listener); }

    public <E extends Event> E post(E event) {
        for (Method listener : listeners) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.setAccessible(true);
                listener.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Consumer<Event> listener : added) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // it takes another event type
            }
        }
        return event;
    }
}
