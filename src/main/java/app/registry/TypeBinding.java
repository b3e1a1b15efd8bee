/*
 * An immutable triple that links a key class and a value class to the TypeAdapter given for that
 * pair.
 */
package app.registry;

import codec.TypeAdapter;

public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final TypeAdapter adapter;

    public TypeBinding(Class keyType, Class valueType, TypeAdapter adapter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.adapter = adapter;
    }
}
