/*
 * Value object naming one field for the encoder contexts, with an optional map of properties keyed
 * by class. Two descriptors are equal when both name and properties match. hashCode combines the
 * same two values, so equal descriptors hash alike.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses the shared immutable empty map, so a descriptor made here has no properties, and
     * putting into properties throws UnsupportedOperationException.
     */
    public static @NonNull FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor that = (FieldDescriptor) o;
        // Both fields are dereferenced, so a null name or null properties throws
        // NullPointerException here and in hashCode.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public @NonNull String toString() {
        // Prints only the property values, not their class keys.
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values()
                + "}";
    }
}
