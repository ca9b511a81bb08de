/*
 * Accepts single values, a nullable String or a boolean, returning a context so calls can be
 * chained; each add may throw IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {

    @NonNull
    ValueEncoderContext add(@Nullable String value) throws IOException;

    @NonNull
    ValueEncoderContext add(boolean value) throws IOException;
}
