// Stand-in for Forge 36.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private final Map<Method, Object> listeners = new LinkedHashMap<>();

	@Override public void register(Object target) {
		boolean statics = target instanceof Class;
		for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
				method.setAccessible(true);
				listeners.put(method, target);
			}
	}

	// Calls each listener whose parameter takes the event; an event's generic type is not checked.
	@Override public void post(Event event) {
		for (Map.Entry<Method, Object> listener : listeners.entrySet())
			if (listener.getKey().getParameterTypes()[0].isInstance(event))
				try {
					listener.getKey().invoke(listener.getValue(), event);
				} catch (ReflectiveOperationException e) {
					// Forge rethrows the listener's own exception without wrapping it.
					throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
				}
	}
}
