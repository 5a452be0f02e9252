// Stand-in for the game's class net.minecraftforge.eventbus.api.IEventBus: a bus that hands events to listeners.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods. */
    void register(Object target);

    /** A listener whose event type is only known from its lambda: it gets the events it can accept. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** A listener for events of the given type (and its subtypes). */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Hands the event to each listener of its type in order; returns true when it ended up canceled. */
    boolean post(Event event);
}
