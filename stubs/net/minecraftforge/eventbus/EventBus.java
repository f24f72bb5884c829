// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    // generic: for GenericEvent listeners, the type argument they were declared with (null = any)
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Class<?> generic, Consumer<Event> fn) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.compareTo(l.priority) <= 0) i++;
        listeners.add(i, l);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            Type p = m.getGenericParameterTypes()[0];
            Type arg = p instanceof ParameterizedType pt ? pt.getActualTypeArguments()[0] : null;
            Class<?> generic = arg instanceof Class<?> a ? a : arg instanceof ParameterizedType pa ? (Class<?>) pa.getRawType() : null;
            Object receiver = statics ? null : target;
            add(new Listener(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try { m.invoke(receiver, e); }
                catch (InvocationTargetException x) {
                    if (x.getCause() instanceof RuntimeException r) throw r;
                    if (x.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(x.getCause());
                } catch (IllegalAccessException x) { throw new RuntimeException(x); }
            }));
        }
    }

    // The host reads the event type from the listener's class. Here the listener is offered every
    // event: one of another type fails the listener's own cast on entry, before any of its code runs
    // (that frame is hidden, so the cast error's top frame is this bus).
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(new Listener(EventPriority.NORMAL, false, Event.class, null, e -> {
            try { ((Consumer<Event>) listener).accept(e); }
            catch (ClassCastException x) { if (x.getStackTrace().length > 0 && !x.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) throw x; }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new Listener(priority, receiveCanceled, type, null, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (!l.type.isInstance(event) || event.isCanceled() && !l.receiveCanceled) continue;
            if (l.generic != null && event instanceof GenericEvent<?> g && g.getGenericType() != l.generic) continue;
            l.fn.accept(event);
        }
        return event.isCanceled();
    }
}
