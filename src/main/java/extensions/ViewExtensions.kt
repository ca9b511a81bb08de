package extensions

import android.view.View
import android.view.ViewGroup

fun View.setLayoutSize(width: Int, height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}
