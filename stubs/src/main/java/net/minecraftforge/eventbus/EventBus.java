// Stand-in of Forge 1.20.1's EventBus: calls every @SubscribeEvent method whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final Set<Object> targets = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // As Forge does, a target registered twice is listened to once.
        if (!targets.add(target)) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Methods with the wrong parameters are skipped here; Forge rejects them with an
        // exception.
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                listeners.add(new Listener(isClass ? null : target, method));
            }
        }
    }

    @Override
    public void post(Event event) {
        // Listeners run in registration order only, with no priorities and no cancelling, and
        // nothing is returned where Forge reports a cancelled event.
        for (Listener listener : listeners) {
            if (listener.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method().invoke(listener.target(), event);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
    }

    private record Listener(Object target, Method method) {
    }
}
