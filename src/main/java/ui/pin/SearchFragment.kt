package ui.pin

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ViewPinEmailBinding
import app.tab.ClickHandler
import language.ActionClickListener

/**
 * The recovery e-mail step after a new PIN is confirmed: a valid address goes to onNext with the
 * PIN; back goes to onBack.
 */
class SearchFragment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    val binding = ViewPinEmailBinding.inflate(LayoutInflater.from(context), this)
    private var pin = ""
    private var onNext: ((String, String) -> Unit)? = null
    private var onBack: (() -> Unit)? = null

    /** The next button (ClickHandler's last kind). */
    var onDialogButtonClick: (() -> Unit)? = {
        val email = binding.searchEditText.text.toString().trim()
        val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.tvError.visibility = if (valid) View.INVISIBLE else View.VISIBLE
        if (valid) onNext?.invoke(pin, email)
    }

    init {
        binding.tvNext.setOnClickListener(ClickHandler(this, 3))
        binding.ivClear.setOnClickListener(ActionClickListener(this, 3))
        binding.ivBack.setOnClickListener { onBack?.invoke() }
    }

    fun setPIN(pin: String) { this.pin = pin }

    fun setOnNext(onNext: (String, String) -> Unit) { this.onNext = onNext }

    fun setOnBack(onBack: () -> Unit) { this.onBack = onBack }
}
