// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    // generic: for GenericEvent listeners, the type argument they were declared with (null = any)
    private record L(EventPriority priority, boolean receiveCanceled, Class<?> type, Class<?> generic, Consumer<Event> fn) {}
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    private void add(L l) {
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
            add(new L(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try { m.invoke(receiver, e); }
                catch (InvocationTargetException x) {
                    if (x.getCause() instanceof RuntimeException r) throw r;
                    if (x.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(x.getCause());
                } catch (IllegalAccessException x) { throw new RuntimeException(x); }
            }));
        }
    }

    @Override
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method w = listener.getClass().getDeclaredMethod("writeReplace");
            w.setAccessible(true);
            String d = ((SerializedLambda) w.invoke(listener)).getInstantiatedMethodType();
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(d.substring(2, d.indexOf(';')).replace('/', '.'), false, listener.getClass().getClassLoader());
            addListener(EventPriority.NORMAL, false, type, listener);
        } catch (ReflectiveOperationException x) {
            throw new IllegalArgumentException("cannot read the event type; use addListener(priority, receiveCanceled, type, listener)", x);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        add(new L(priority, receiveCanceled, type, null, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        for (L l : listeners) {
            if (!l.type.isInstance(event) || event.isCanceled() && !l.receiveCanceled) continue;
            if (l.generic != null && event instanceof GenericEvent<?> g && g.getGenericType() != l.generic) continue;
            l.fn.accept(event);
        }
        return event.isCanceled();
    }
}
