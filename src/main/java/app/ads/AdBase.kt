/*
 * Holds the state that native ad slots share: a load result that observers watch, a loading flag,
 * and a three-minute cache window measured from lastLoadTime.
 */
package app.ads

import androidx.lifecycle.MutableLiveData

abstract class AdBase(val adsId: String, val refreshEnabled: Boolean) {
    val loadResult = MutableLiveData<Boolean>()
    val cacheDurationMs = 3 * 60 * 1000
    var loading: Boolean = false
    var lastLoadTime: Long = 0L
}
