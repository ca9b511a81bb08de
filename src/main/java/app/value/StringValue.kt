/*
 * Wraps a String as a ValueSource with value-based equality: equals compares the strings, hashCode
 * follows the string's and toString returns it unchanged.
 */
package app.value

/**
 * An immutable string of characters.
 */
class StringValue(override val value: String) : ValueSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is StringValue && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString() = value
}
