package app.popupmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.settings.AppSettings
import app.util.setVisible
import com.dorvetor.freedownloadvideo.databinding.AdapterPopupMoreItemBinding

/**
 * Shows popup menu rows built from MenuItemData. Every row inflates the same layout, and each
 * bound row gets a type-0 MenuItemClickListener that routes the click back to this adapter's
 * listener. Only the desktop-site row shows a checkbox, checked from AppSettings.
 */
class PopupMenuAdapter : BaseListAdapter<Any, BaseViewHolder<Any>>() {

    var listener: PopupMenuListener? = null

    /**
     * viewType is ignored, so placeholder rows get this holder too; they stay unbound because
     * their item is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AdapterPopupMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopupMenuItemViewHolder(binding)
    }

    inner class PopupMenuItemViewHolder(viewBinding: AdapterPopupMoreItemBinding) :
        BaseViewHolder<Any>(viewBinding.root) {

        private val binding: AdapterPopupMoreItemBinding = viewBinding

        override fun bind(position: Int, item: Any) {
            (item as MenuItemData).let { item ->

                binding.apply {

                    tvTitle.setText(item.title)

                    ivIcon.setImageResource(item.iconRes)

                    // Visibility and checked state are set on every bind, so a recycled row does
                    // not keep another row's checkbox.
                    checkbox.setVisible(item.itemId == MenuItemData.MenuItemId.DESKTOP_SITE)
                    checkbox.isChecked = item.itemId == MenuItemData.MenuItemId.DESKTOP_SITE
                            && AppSettings.isDesktopSite()

                    itemView.setOnClickListener(
                        MenuItemClickListener(this@PopupMenuAdapter, position, item, 0)
                    )
                }
            }
        }
    }
}
