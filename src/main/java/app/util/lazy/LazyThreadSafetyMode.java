/*
 * Names three thread-safety modes available for creating a lazy value.
 */
package app.util.lazy;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
