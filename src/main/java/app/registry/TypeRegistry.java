/*
 * Stores converters in a map keyed by a triple of classes, falling back to one shared converter
 * for Object when none is given.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.ArrayMap;

import indent.Converter;
import indent.ConverterStep;

import stream.util.MultiClassKey;

import transitions.ActivityTransitions;

public final class TypeRegistry {

    /**
     * Built once with Object for all three types and reused for every registration that passes a
     * null converter.
     */
    public static final Converter defaultConverter = new Converter(Object.class, Object.class, Object.class,
            Collections.singletonList(new ConverterStep(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new ActivityTransitions(), null)),
            null);

    public final ArrayMap bindings = new ArrayMap();

    public final AtomicReference lastValue = new AtomicReference<>();

    public final void register(Class key, Class value, Class type, Converter converter) {
        // Locking on the map itself serializes concurrent register calls; any reader needs the
        // same lock to see consistent contents.
        synchronized (bindings) {
            bindings.put(new MultiClassKey(key, value, type), converter == null ? defaultConverter : converter);
        }
    }
}
