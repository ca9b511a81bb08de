/*
 * Matches input equal to the reference's current element, read on every call.
 */
package app.extractor2

import kotlin.jvm.internal.Ref

class StringEqualsPredicate(private val expected: Ref.ObjectRef<String>) : (String) -> Boolean {
    override fun invoke(input: String): Boolean {
        return input == expected.element
    }
}
