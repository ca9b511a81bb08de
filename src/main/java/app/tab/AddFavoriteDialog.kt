/*
 * Builds an alert dialog for editing a name and a URL, both pre-filled from the constructor, and
 * hands the edited strings to onConfirmCallback when Done is tapped. The init block inflates the
 * layout and checks that each required child exists. It wraps the children in a SearchBarBinding
 * and then wires click, focus and text listeners on them. Every edit in either field re-runs
 * isInputValid, which reads the URL through the binding, so the binding has to be assigned before
 * any watcher can fire. Callers set the two callbacks after construction, and they are read only
 * at click time.
 */
package app.tab

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.databinding.SearchBarBinding
import app.util.DisplayUtils
import app.util.JsonUtils
import com.dorvetor.freedownloadvideo.R
import java.util.Locale

class AddFavoriteDialog(title: String, link: String, context: Context) :
    AlertDialog(context) {
    val binding: SearchBarBinding
    var onConfirmCallback: ((String, String) -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so the dialog window supplies the layout params once setView
        // attaches it.
        val rootView = layoutInflater.inflate(R.layout.dialog_add_favorite_page, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val edtName: AppCompatEditText = requireView(R.id.edtName)
        val edtUrl: AppCompatEditText = requireView(R.id.edtUrl)
        // The image view and, further down, the title view are looked up only so that a layout
        // without them fails here; the results are discarded.
        requireView<AppCompatImageView>(R.id.ivFavorite)
        val tvCancel: TextView = requireView(R.id.tvCancel)
        val tvDone: TextView = requireView(R.id.tvDone)
        val tvName: TextView = requireView(R.id.tvName)
        requireView<TextView>(R.id.tvTitle)
        val tvUrl: TextView = requireView(R.id.tvUrl)
        // The root is cast to CardView, so a layout whose root is any other type throws
        // ClassCastException.
        binding = SearchBarBinding(
            rootView as CardView,
            edtName,
            edtUrl,
            tvCancel,
            tvDone,
            tvName,
            tvUrl
        )
        setView(rootView)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is 80% of the screen width, for example 1080 px gives 864 px; the height wraps the
        // content.
        window?.setLayout(
            (0.8f * DisplayUtils.screenWidth(context)).toInt().toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back and outside taps do nothing, so only Cancel and Done close the dialog; the binding
        // keeps Done as firstLabel and the field labels as secondLabel and thirdLabel.
        setCancelable(false)
        // Cancel runs the optional callback first and then hides the dialog, rather than
        // dismissing it.
        tvCancel.setOnClickListener {
            if (onCancelCallback != null) {
                onCancelCallback!!.invoke()
            }
            hide()
        }
        // Passes the name field first and the URL field second, the order both callbacks in this
        // package expect.
        binding.firstLabel.setOnClickListener {
            if (onConfirmCallback != null) {
                onConfirmCallback!!.invoke(
                    binding.firstInput.text.toString(),
                    binding.secondInput.text.toString()
                )
            }
            hide()
        }
        // The initial text is set before the watchers below are attached, so it does not trigger
        // validation; Done keeps its layout-defined enabled state until the first edit.
        binding.firstInput.setText(title)
        binding.secondInput.setText(link)
        // Selecting the label while its field has focus lets a state-based drawable or colour
        // highlight the active field.
        binding.firstInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tvName.isSelected = hasFocus
            }
        }
        binding.secondInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tvUrl.isSelected = hasFocus
            }
        }
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable) {
                val isValid: Boolean =
                    isInputValid(this@AddFavoriteDialog)
                // Only Done's enabled state depends on the URL; the name is never checked.
                binding.firstLabel.setEnabled(isValid)
            }
        })
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable) {
                val isValid: Boolean =
                    isInputValid(this@AddFavoriteDialog)
                binding.firstLabel.setEnabled(isValid)
            }
        })
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun isInputValid(dialog: AddFavoriteDialog): Boolean {
            var url: String = dialog.binding.secondInput.text.toString()
            val urlLowerCase = url.lowercase(Locale.ROOT)
            if (!urlLowerCase.startsWith("http://") && !urlLowerCase.startsWith("https://")) {
                url = "http://$url"
            }
            return JsonUtils.isValidUrl(url)
        }
    }
}
