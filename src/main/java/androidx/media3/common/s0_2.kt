/*
 * Adapts one captured target to several callback interfaces, and kind selects which event invoke
 * raises. Each callback casts target and its argument to the types that callback expects. An
 * instance therefore works only through the interface that matches the target it was built with,
 * and any other pairing fails with ClassCastException. The permission callback reads the grant map
 * and calls one of the activity's granted, denied or permanently denied handlers, if a handler is
 * set.
 */
package androidx.media3.common

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.media3.common.util.ListenerSet
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import config.AppPermissions
import p3.r_2
import permission.PermissionActivity

class s0_2(@JvmField val target: Any?, @JvmField val kind: Int) :
    ListenerSet.Event<Any?>, r_2.a_2<Any?>, MediaCodecUtil.e_2<Any?>, l5.g_2<Any?, Any?>, ActivityResultCallback<Any?> {

    override fun invoke(listener: Any?) {
        // Only kind 0 uses the player-state path; every other value, such as 1 or 7, takes the
        // else branch.
        when (kind) {
            0 -> {
                SimpleBasePlayer.w(target as SimpleBasePlayer.State?, listener as Player.Listener?)
            }
            else -> {
                val t = target as com.google.android.exoplayer2.k_2.b_2
                val propertyChangeCallback = listener as com.google.android.exoplayer2.w_2.c_2
                propertyChangeCallback.y(t.`this$0`.N)
            }
        }
    }

    override fun a(input: Any?): l5.h_2<Any?> {
        val result = target as com.google.firebase.remoteconfig.internal.b_2.a_2?
        input as g7.f_2
        return l5.k_2.e(result)
    }

    /**
     * The score is binary. For example, a codec whose MIME type matches but whose c check returns
     * false scores 0.
     */
    override fun getScore(container: Any?): Int {
        val format = target as com.google.android.exoplayer2.n_2
        val codecInfo = container as com.google.android.exoplayer2.mediacodec.d_2
        val mimeType = codecInfo.b
        // The codec must handle the format's MIME type or the one derived from its codecs.
        return if ((mimeType.equals(format.I) || mimeType.equals(MediaCodecUtil.b(format))) && codecInfo.c(format, false)) 1 else 0
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as PermissionActivity
        val grants = result as Map<*, *>
        // One false entry is enough to leave the granted path, so only the first refusal found
        // matters here.
        val denied = grants.entries.firstOrNull { !(it.value as Boolean) }
        if (denied != null) {
            // A permission whose rationale can no longer be shown was denied for good.
            val permanentlyDenied = AppPermissions.PERMISSIONS.any { permission ->
                grants.entries.any { it.key == permission && !(it.value as Boolean) } &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            }
            if (permanentlyDenied) {
                activity.permissionCallback?.onPermanentlyDenied()
                return
            }
            activity.permissionCallback?.onDenied()
            return
        }
        // Reached only when every entry is true, which includes an empty map.
        activity.permissionCallback?.onGranted()
    }

}
