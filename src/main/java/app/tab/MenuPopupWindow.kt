package app.tab

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import app.bookmark.DialogActionListener
import app.bookmark.DialogDismissListener
import app.bookmark.DialogShareListener
import app.click.DismissClickListener
import app.databinding.ItemCardActionsBinding

/**
 * A wrap-content popup that shows the four card actions from ItemCardActionsBinding.
 */
class MenuPopupWindow
/**
 * Constructor to initialize binding and attach listeners.
 * @param viewBinding The generated binding class for the layout.
 */
constructor(
    viewBinding: ItemCardActionsBinding
) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,  // width of the popup
    ViewGroup.LayoutParams.WRAP_CONTENT // height of the popup
) {
    /**
     * The binding instance that provides access to the views inside the inflated layout.
     */
    val binding: ItemCardActionsBinding = viewBinding

    /**
     * Number of options in the popup menu.
     */
    val itemCount = 4

    /**
     * Listener interface to handle clicks on individual options inside the popup.
     */
    var listener: MenuPopupListener? = null

    // Callbacks named by option position, one for each of the itemCount options.
    interface MenuPopupListener { // Callback for the first option in the popup
        fun onFirstOption()

        // Callback for the second option
        fun onSecondOption()

        // Callback for the third option
        fun onThirdOption()

        // Callback for the fourth option
        fun onFourthOption()
    }

    // The popup is focusable and has a background drawable, even a fully transparent one. Together
    // these let it take touches and dismiss on an outside touch or the back key.
    init {
        // Set the root view of the popup to the inflated layout
        contentView = viewBinding.root

        // Make the popup background transparent
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))

        // Enable touch focus for the popup
        isFocusable = true

        // Set up click listeners for each option
        viewBinding.optionTwo.setOnClickListener(DismissClickListener(this, 1))
        // Every option's handler is built with this popup and the same value 1.
        viewBinding.optionThree.setOnClickListener(DialogDismissListener(this, 1))
        viewBinding.optionFour.setOnClickListener(DialogActionListener(this, 1))
        viewBinding.optionOne.setOnClickListener(DialogShareListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
