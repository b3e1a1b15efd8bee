/*
 * An immutable pair that ties a Class to the TypeConverter given for it.
 */
package app.registry;

import codec.TypeConverter;

public final class ConverterBinding {
    public final Class type;
    public final TypeConverter converter;

    public ConverterBinding(Class type, TypeConverter converter) {
        this.type = type;
        this.converter = converter;
    }
}
