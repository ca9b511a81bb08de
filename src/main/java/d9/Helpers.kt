package d9

import com.google.android.material.snackbar.Snackbar

typealias ToastHelper = toast.ToastHelper
typealias ToastLength = toast.ToastLength

/** The one "download complete" snackbar on screen. */
object SnackbarHelper {
    var snackbar: Snackbar? = null
}
