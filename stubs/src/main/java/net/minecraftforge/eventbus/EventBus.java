// Stand-in (Forge): calls the @SubscribeEvent methods of registered objects.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Map.Entry<Object, Method>> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(Map.entry(target, m));
    }

    /** Calls each listener whose parameter type the event is; true when the event was cancelled. */
    public boolean post(Event event) {
        for (Map.Entry<Object, Method> l : listeners) {
            if (!l.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try { l.getValue().invoke(l.getKey(), event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        return event.isCanceled();
    }

    /** A new server starts without the last one's listeners. */
    public void clear() { listeners.clear(); }
}
