// Stand-in for Forge 36.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum CapabilityManager {
	INSTANCE;

	public final List<Field> injections = new ArrayList<>();

	// Sets each injection field of the type; the stand-in saves nothing, so the storage is not kept.
	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		// Registering a type twice replaces it here; Forge throws.
		for (Field field : injections)
			if (field.getAnnotation(CapabilityInject.class).value() == type)
				try {
					field.set(null, new Capability<>(factory));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}
}
