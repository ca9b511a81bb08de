/*
 * Shared result callback that ignores both the result code and the intent; openMedia uses it by
 * default.
 */
package app.core

import android.content.Intent
import kotlin.jvm.internal.Lambda

internal class NoOpIntentHandler : Lambda<Unit>(2), (Int, Intent?) -> Unit {
    companion object {
        val instance = NoOpIntentHandler()
    }
    override fun invoke(resultCode: Int, data: Intent?): Unit = Unit
}
