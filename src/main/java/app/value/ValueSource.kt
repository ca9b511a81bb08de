package app.value

/** A value that [StringValue] holds as a string. */
interface ValueSource {
    val value: String
}
