/*
 * A PIN keypad view that collects four digits, compares them with the PIN passed to setCurrentPIN
 * and reports the result through the onEnterDone and onError callbacks. The init block inflates
 * the layout and wires the keys, back arrow, reset and forgot-PIN link. It also scales the keypad
 * and top margins to the usable screen height. Digit taps go through onClick to inputDigit, which
 * fills enteredDigits, refreshes the dots and checks the entry on the fourth digit. currentPin
 * starts empty, so every entry fails until setCurrentPIN is called. Entered digits stay in place
 * after a check until clearEntered runs.
 */
package com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.R
import toast.ToastHelper
import toast.ToastLength
import ui.util.DisplayUtils
import app.util.hide
import app.databinding.PasswordDialogBinding

class DialogConfirmPIN @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val mViewBinding = PasswordDialogBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Digits typed so far, in order; inputDigit never lets it grow past pinLength.
     */
    private val enteredDigits = ArrayList<Int>()

    /**
     * Starts empty, so getOrNull yields null at every index and any four-digit entry counts as
     * wrong.
     */
    private var currentPin: List<Int> = ArrayList()
    /**
     * Counts mismatching complete entries; only the first effective setTryPin call resets it.
     */
    private var wrongCount = 0
    var onEnterDone: ((List<Int>) -> Unit)? = null
    var onError: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onForgotPIN: (() -> Unit)? = null

    private val dots = ArrayList<ImageView>()
    private val pinLength = 4

    /**
     * Int.MAX_VALUE stands for no limit set yet; setTryPin replaces it only while it still holds
     * this value.
     */
    private var maxTries = Int.MAX_VALUE

    init {

        mViewBinding.tvNumber0.setOnClickListener(this)
        mViewBinding.tvNumber1.setOnClickListener(this)
        mViewBinding.tvNumber2.setOnClickListener(this)
        mViewBinding.tvNumber3.setOnClickListener(this)
        mViewBinding.tvNumber4.setOnClickListener(this)
        mViewBinding.tvNumber5.setOnClickListener(this)
        mViewBinding.tvNumber6.setOnClickListener(this)
        mViewBinding.tvNumber7.setOnClickListener(this)
        mViewBinding.tvNumber8.setOnClickListener(this)
        mViewBinding.tvNumber9.setOnClickListener(this)

        // Groups the twelve keypad views so the sizing below resizes them together; click wiring
        // is done separately.
        val viewArr = listOf(
                mViewBinding.tvNumber0,
                mViewBinding.tvNumber1,
                mViewBinding.tvNumber2,
                mViewBinding.tvNumber3,
                mViewBinding.tvNumber4,
                mViewBinding.tvNumber5,
                mViewBinding.tvNumber6,
                mViewBinding.tvNumber7,
                mViewBinding.tvNumber8,
                mViewBinding.tvNumber9,
                mViewBinding.ivReset,
                mViewBinding.ivBackspace
        )

        // Backspace is routed through onClick, while ivReset gets its own lambda below.
        mViewBinding.ivBackspace.setOnClickListener(this)

        // Dot order must match digit order, because refreshDots lights dot i when digit i exists.
        dots.add(mViewBinding.ivPassWord1)
        dots.add(mViewBinding.ivPassWord2)
        dots.add(mViewBinding.ivPassWord3)
        dots.add(mViewBinding.ivPassWord4)

        val titleConfirm = context.getString(R.string.title_confirm_pin)
        mViewBinding.tvTitle.text = titleConfirm

        mViewBinding.ivBack.setOnClickListener {
            onDismiss?.invoke()
        }

        mViewBinding.ivReset.setOnClickListener {
            clearEntered()
        }

        mViewBinding.tvForgotPIN.setOnClickListener {
            onForgotPIN?.invoke()
        }

        val screenHeight = DisplayUtils.getScreenHeight(context)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        val navigationBarHeight = DisplayUtils.getNavigationBarHeight(context)
        // Usable height in px, for example 2000 - 100 - 100 = 1800.
        val disPlayHeight = screenHeight - statusBarHeight - navigationBarHeight

        val appDensity = MyApplication.instance.resources.displayMetrics.density
        val systemDensity = Resources.getSystem().displayMetrics.density

        // Example with both densities at 2 and disPlayHeight 1200: contentHeight = 1200 - 112 - 80
        // = 1008, so itemSize = 201.6.
        val contentHeight = disPlayHeight - 56 * appDensity - 40 * systemDensity
        val itemSize = contentHeight / 5f

        // Shrink the keypad buttons when they don't fit the available height
        if (3 * itemSize <= (30 * systemDensity + 60 * systemDensity) * 4) {
            // With itemSize 201.6 and density 2, 604.8 <= 720, so sizeRC = (604.8 - 240) / 4 =
            // 91.2, which becomes 91 px.
            val sizeRC = ((itemSize * 3) - 30 * systemDensity * 4) / 4

            viewArr.forEach { view ->
                val lp = view.layoutParams
                lp.width = sizeRC.toInt()
                // Height copies width so each key stays square.
                lp.height = lp.width
                view.layoutParams = lp
            }
        }

        // Tighten the top margins on short screens
        val marginDefault = 2 * itemSize
        val contentHSmallMargin = 90 * systemDensity + 30 * systemDensity + 20 * systemDensity + 33 * systemDensity
        val contentHMinimum = 20 * appDensity + contentHSmallMargin + 30 * systemDensity + 20 * systemDensity
        if (marginDefault <= contentHMinimum) {
            // Same example: marginDefault 403.2 <= 486, so marginMin = (403.2 - 346) / 7 ≈ 8.17,
            // giving margins of 16, 24 and 16 px.
            val marginMin = (marginDefault - contentHSmallMargin) / 7

            setTopMargin(mViewBinding.tvForgotPIN, (2 * marginMin).toInt())
            setTopMargin(mViewBinding.lnEdtPassword, (3 * marginMin).toInt())
            setTopMargin(mViewBinding.tvTitle, (2 * marginMin).toInt())
        }
    }

    private fun setTopMargin(v: View, topMargin: Int) {
        // The cast throws ClassCastException unless the view's parent is a LinearLayout.
        val lp = v.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin)
        v.layoutParams = lp
    }

    fun setCurrentPIN(currentPassword: List<Int>) {
        currentPin = currentPassword
    }

    fun setTitle(title: String) {
        mViewBinding.tvTitle.text = title
        mViewBinding.tvTitleActionbar.text = title
    }

    /**
     * Only the ten digit keys and backspace reach here; the other controls have their own lambdas,
     * and any other view is ignored.
     */
    override fun onClick(v: View) {
        mViewBinding.apply {
            when (v) {
                tvNumber0 -> inputDigit(0)
                tvNumber1 -> inputDigit(1)
                tvNumber2 -> inputDigit(2)
                tvNumber3 -> inputDigit(3)
                tvNumber4 -> inputDigit(4)
                tvNumber5 -> inputDigit(5)
                tvNumber6 -> inputDigit(6)
                tvNumber7 -> inputDigit(7)
                tvNumber8 -> inputDigit(8)
                tvNumber9 -> inputDigit(9)
                ivBackspace -> {
                    // xoá số cuối
                    if (enteredDigits.isNotEmpty()) {
                        enteredDigits.removeAt(enteredDigits.lastIndex)
                        refreshDots()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun refreshDots() {
        dots.forEachIndexed { i, iv ->
            iv.isSelected = enteredDigits.getOrNull(i) != null
        }
    }

    /**
     * When four digits are already held, a further tap adds nothing but repeats the check, and the
     * callback fires again.
     */
    private fun inputDigit(digit: Int) {
        // thêm số vào
        if (enteredDigits.size < pinLength) {
            enteredDigits.add(digit)
            refreshDots()
        }
        // nếu đủ length → kiểm tra xem đúng hay sai
        if (enteredDigits.size == pinLength) {
            // Each entered digit must equal currentPin at the same index, so [1,2,3,5] against
            // [1,2,3,4] fails at index 3. Entries in currentPin beyond index 3 are never compared.
            val rightPin = enteredDigits.foldIndexed(true) { index, acc, value ->
                val currentValue = currentPin.getOrNull(index)
                acc && value == currentValue
            }

            if (rightPin) {
                onEnterDone?.invoke(currentPin)
            } else {
                wrongCount++
                if (wrongCount >= maxTries) {
                    mViewBinding.tvForgotPIN.hide()
                }
                onError?.invoke()
            }
        }
    }

    fun clearEntered() {
        enteredDigits.clear()
        refreshDots()
    }

    fun shakeError() {
        val shake = AnimationUtils.loadAnimation(context, R.anim.shake_anim_horizontal)
        mViewBinding.lnEdtPassword.startAnimation(shake)
    }

    fun setTryPin(tries: Int) {
        // Only the first call takes effect, so later calls cannot raise or lower the limit.
        if (maxTries == Int.MAX_VALUE) {
            wrongCount = 0
            maxTries = tries
        }
    }

    fun showMessage(@StringRes messageRes: Int) {
        ToastHelper.show(context, context.getString(messageRes), ToastLength.SHORT)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes every touch on this view so it does not pass to views beneath.
        return true
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
