/*
 * Implements a four-digit PIN pad. The ten digit keys, backspace and reset all go to onClick,
 * which edits enteredDigits and then calls updateDots so that one dot is selected for each entered
 * digit. When the fourth digit arrives, onEnterDone receives a copy of the digits. On short
 * screens, init shrinks the keys and top margins based on the screen height.
 */
package ui.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import app.bookmark.PopupDeleteClickListener
import com.dorvetor.freedownloadvideo.MyApplication
import app.databinding.PasswordDialogBinding
import ui.util.DisplayUtils

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Caps enteredDigits and sets when onEnterDone fires; dots holds four views to match.
     */
    private val pinLength = 4
    val binding = PasswordDialogBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Public and mutable; a caller that changes it must call updateDots to keep the dots in step.
     */
    val enteredDigits = ArrayList<Int>()
    private val dots = ArrayList<ImageView>()
    var onEnterDone: ((passcode: ArrayList<Int>) -> Unit)? = null
    var onBack: (() -> Unit)? = null

    init {
        val tvKeys = arrayListOf<View>(binding.tvNumber0, binding.tvNumber1, binding.tvNumber2,
        binding.tvNumber3, binding.tvNumber4, binding.tvNumber5, binding.tvNumber6, binding.tvNumber7,
            binding.tvNumber8, binding.tvNumber9
        )

        // Reset and backspace get their listeners separately and are appended afterwards, so all
        // twelve keys are resized together below.
        tvKeys.map { popup -> popup.setOnClickListener(this) }
        binding.ivBackspace.setOnClickListener(this)
        binding.ivReset.setOnClickListener(this)
        tvKeys.add(binding.ivReset)
        tvKeys.add(binding.ivBackspace)

        dots.add(binding.ivPassWord1)
        dots.add(binding.ivPassWord2)
        dots.add(binding.ivPassWord3)
        dots.add(binding.ivPassWord4)

        binding.ivBack.setOnClickListener(PopupDeleteClickListener(this, 3))

        // Height left for the content, split into five rows
        val totalHeight =
            DisplayUtils.getScreenHeight(context) - DisplayUtils.getStatusBarHeight(context) -
                DisplayUtils.getNavigationBarHeight(context)
        // Example at density 2 with 1600 px remaining: (1600 - 112 - 80) / 5 = 281.6 px per row.
        val rowHeight = (totalHeight - MyApplication.instance.resources.displayMetrics.density * 56 -
            Resources.getSystem().displayMetrics.density * 40) / 5

        // Shrink the keys when three rows cannot hold them at full size
        var hButtonsMatrix = rowHeight * 3
        // At density 2 the threshold is 90 dp × 4 = 720 px. With 200 px rows, 600 ≤ 720, so each
        // key becomes a (600 - 240) / 4 = 90 px square.
        if (hButtonsMatrix <= (Resources.getSystem().displayMetrics.density * 30 + Resources.getSystem().displayMetrics.density * 60) * 4) {
            hButtonsMatrix = (hButtonsMatrix - Resources.getSystem().displayMetrics.density * 30 * 4) / 4
            tvKeys.map { pad ->
                val param = pad.layoutParams
                param.height = hButtonsMatrix.toInt()
                param.width = hButtonsMatrix.toInt()
                pad.layoutParams = param
            }
        }

        // Shrink the top margins when two rows cannot hold the title and the password field
        val hForm = rowHeight * 2
        // The content totals 33 + 20 + 30 + 90 = 173 dp, and the test below adds 70 dp of spacing.
        val hFormContent = Resources.getSystem().displayMetrics.density * 33 +
            (Resources.getSystem().displayMetrics.density * 20 + (Resources.getSystem().displayMetrics.density * 30 + Resources.getSystem().displayMetrics.density * 90))
        if (hForm <= MyApplication.instance.resources.displayMetrics.density * 20 + hFormContent +
            Resources.getSystem().displayMetrics.density * 30 + Resources.getSystem().displayMetrics.density * 20
        ) {
            // The spare height is divided into sevenths, split 2:3:2. With density 2, hForm 400
            // and content 346 px, hMargin ≈ 7.7, giving margins of 15, 23 and 15 px.
            val hMargin = (hForm - hFormContent) / 7
            setTopMargin(binding.tvForgotPIN, (2 * hMargin).toInt())
            setTopMargin(binding.lnEdtPassword, (hMargin * 3).toInt())
            setTopMargin(binding.tvTitle, (2 * hMargin).toInt())
        }
    }

    override fun onClick(view: View?) {
        when(view) {
            binding.tvNumber0 -> addDigit(0)
            binding.tvNumber1 -> addDigit(1)
            binding.tvNumber2 -> addDigit(2)
            binding.tvNumber3 -> addDigit(3)
            binding.tvNumber4 -> addDigit(4)
            binding.tvNumber5 -> addDigit(5)
            binding.tvNumber6 -> addDigit(6)
            binding.tvNumber7 -> addDigit(7)
            binding.tvNumber8 -> addDigit(8)
            binding.tvNumber9 -> addDigit(9)
            // Backspace on an empty list does nothing.
            binding.ivBackspace -> { if (enteredDigits.isNotEmpty()) { enteredDigits.removeAt(enteredDigits.lastIndex); updateDots() } }
            binding.ivReset -> { enteredDigits.clear(); updateDots() }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    private fun addDigit(digit: Int) {
        // A digit pressed while four are already held is dropped, but the next line still calls
        // onEnterDone again with the same four.
        if (enteredDigits.size < pinLength) { enteredDigits.add(digit); updateDots() }
        if (enteredDigits.size == pinLength) { onEnterDone?.invoke(ArrayList(enteredDigits)) }
    }

    private fun setTopMargin(view: View, margin: Int) {
        // The cast requires the view's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        val param: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
        param.setMargins(param.leftMargin, margin, param.rightMargin, param.bottomMargin)
        view.layoutParams = param
    }

    /**
     * Dot i is selected only if a digit exists at index i; with two digits, the first two dots are
     * selected.
     */
    fun updateDots() = dots.forEachIndexed { i, dot -> dot.isSelected = enteredDigits.getOrNull(i) != null }

    /**
     * Writes the same text to both the body title and the action bar title.
     */
    fun setTitle(title : String) {
        binding.tvTitle.text = title
        binding.tvTitleActionbar.text = title
    }
}
