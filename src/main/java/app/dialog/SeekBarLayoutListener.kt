package app.dialog

import android.view.ViewTreeObserver
import com.dorvetor.freedownloadvideo.widget.CustomSeekBar

// Re-applies the stored progress once the seek bar has been laid out.
internal class SeekBarLayoutListener(val seekBar: CustomSeekBar) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Runs on every global layout pass while registered, not only the first one.
        seekBar.apply { progress = currentProgress }
    }
}
