/*
 * Receives named fields for encoding: each add pairs a FieldDescriptor with a value and returns an
 * ObjectEncoderContext, so calls can be chained. Any add may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext {

    /**
     * value may be null. The boolean, long, int and double overloads take primitives directly,
     * without boxing them into Object.
     */
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, long value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, int value)
            throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, double value)
            throws IOException;
}
