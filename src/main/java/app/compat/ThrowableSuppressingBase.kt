package app.compat

import app.platform.ThrowableBase

/**
 * Adds suppressed exceptions through [java.lang.Throwable.addSuppressed] when the Android SDK
 * level ([android.os.Build.VERSION.SDK_INT]) is unknown or at least 19.
 *
 * On lower SDK levels the base implementation handles it.
 */
open class ThrowableSuppressingBase : ThrowableBase() {

    /**
     * SDK_INT below 19 falls back to the base implementation, since the platform Throwable gained
     * addSuppressed at level 19. Null means not running on Android, where the JVM method is used.
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdk = AndroidSdk.sdkInt
        if (sdk == null || sdk >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Evaluated once, on first access. Reflection keeps this loadable on a plain JVM. A missing,
     * non-Int or non-positive value becomes null.
     */
    object AndroidSdk {
        @JvmField
        val sdkInt: Int? = try {
            val version = Class.forName("android.os.Build\$VERSION")
            val field = version.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            // Desktop/JVM — "android.os.Build$VERSION" doesn't exist
            null
        }
    }
}
