// Stand-in for Forge's IEventBus: only what the mod and its host part call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object's public @SubscribeEvent instance methods, or a Class' static ones. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener);

    /** Calls the listeners of the event's type by priority; true when the event ends cancelled. */
    boolean post(Event event);
}
