/*
 * Contract for a value that may be produced later, plus a check that it exists.
 */
package app.util.lazy;

public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
