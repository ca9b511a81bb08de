/*
 * Builds an email-entry form by inflating a layout, finding each required child view and wrapping
 * them in an ItemInputBinding. Typing shows the clear icon only while the field has text, and
 * hides any earlier error. The retrieve button compares the trimmed input with
 * AppSettings.getEmail(): a mismatch selects the divider and shows the error label, while a match
 * calls onRetrieve. The layout consumes every touch that reaches it.
 */
package ui.pin

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bookmark.PopupRenameClickListener
import app.ui.click.SecondaryClickDispatcher
import com.dorvetor.freedownloadvideo.R
import app.databinding.ItemInputBinding
import settings.AppSettings
import utils.DisplayUtils
import utils.ViewUtils2

class ForgotPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_ID
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Built by hand in init from the views found there, not through an inflate call on the binding
     * class.
     */
    val binding: ItemInputBinding

    var onBack: (() -> Unit)? = null
    var onRetrieve: (() -> Unit)? = null

    init {
        // The layout is inflated without being attached, so addView makes its root the only child
        // of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_forgot_pin, this, false)
        addView(view)

        // Binding fails on the first required view that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // actionBar, tvHint and tvTitleActionbar are not kept, but their absence still throws
        // through missingView.
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionBar) ?: missingView(R.id.actionBar)
        val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtEmail)
            ?: missingView(R.id.edtEmail)
        val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            ?: missingView(R.id.ivBack)
        val clearButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDeleteEmail)
            ?: missingView(R.id.ivDeleteEmail)
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvError)
            ?: missingView(R.id.tvError)
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHint) ?: missingView(R.id.tvHint)
        val actionButton = ViewBindings.findChildViewById<TextView>(view, R.id.tvRetrieve)
            ?: missingView(R.id.tvRetrieve)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleActionbar) ?: missingView(R.id.tvTitleActionbar)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.viewBarEdit)
            ?: missingView(R.id.viewBarEdit)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ItemInputBinding(
            view as ConstraintLayout,
            input,
            btnBack,
            clearButton,
            label,
            actionButton,
            divider
        )

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, so one typed or deleted character clears the error label and the
            // divider's selected state left by a failed retrieve.
            override fun afterTextChanged(s: Editable?) {
                val requestText = s.toString()
                ViewUtils2.setVisible(binding.ivDeleteEmail, requestText.isNotEmpty())
                // INVISIBLE keeps the label's space in the layout, so showing or hiding it does
                // not move the views around it.
                binding.tvError.visibility = View.INVISIBLE
                binding.divider.isSelected = false
            }
        })

        clearButton.setOnClickListener(PopupRenameClickListener(this, 3))

        ViewUtils2.setDebouncedClick(actionButton) {
            val email = binding.input.text.toString().trim()
            val emailCorrect = email == AppSettings.getEmail()
            DisplayUtils.hideSoftInput(context)
            // The divider stays selected until the next edit clears it in afterTextChanged.
            binding.divider.isSelected = !emailCorrect
            binding.tvError.visibility = if (!emailCorrect) View.VISIBLE else View.INVISIBLE
            if(emailCorrect) onRetrieve?.invoke()
        }

        // The IME action only hides the keyboard; it does not trigger retrieve.
        input.setOnEditorActionListener(KeyboardHidingEditorListener(context))

        btnBack.setOnClickListener(SecondaryClickDispatcher(this, 3))
    }

    /**
     * Returning true keeps touches from passing on to the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object {
        /**
         * Passed as defStyleAttr; zero means no default style attribute is applied.
         */
        private const val DEFAULT_ID = 0
    }
}
