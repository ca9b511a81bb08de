/*
 * Maps the app's two toast lengths onto the platform's Toast duration constants.
 */
package toast

import android.widget.Toast

enum class ToastLength(val duration: Int) {
    SHORT(Toast.LENGTH_SHORT), LONG(Toast.LENGTH_LONG)
}
