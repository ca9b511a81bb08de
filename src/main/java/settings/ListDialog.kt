/*
 * Builds the search-engine chooser as an AlertDialog holding a list of every SearchEngineType, one
 * single-choice row each, above an OK label. The adapter owns the rows and the selection. The
 * dialog preselects the engine that AppSettings currently reports, so the list opens on the saved
 * choice. OK's clicks are handled by MultiClickListener, not here.
 */
package settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.MultiClickListener
import com.dorvetor.freedownloadvideo.R

/**
 * Lets the settings screen refer to this dialog as SearchEngineDialog.
 */
typealias SearchEngineDialog = ListDialog

/** Set on the dialog by the settings screen; the choice itself is saved by OK (MultiClickListener kind 3). */
class SearchEngineSelectListener

/** The search-engine list, one checked row; OK saves it and reports it to [onItemSelected]. */
class ListDialog(context: Context, var onItemSelected: ((EngineItem) -> Unit)? = null) : AlertDialog(context) {
    var listener: SearchEngineSelectListener? = null
    val engineAdapter = EngineAdapter()
    /**
     * The same adapter instance as engineAdapter, under a second name.
     */
    val adapter get() = engineAdapter

    init {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = engineAdapter
        }
        val ok = TextView(context).apply {
            id = R.id.tvOk
            setText(android.R.string.ok)
            setPadding(48, 32, 48, 32)
            // MultiClickListener receives this dialog and kind 3 and does the handling.
            setOnClickListener(MultiClickListener(this@ListDialog, 3))
        }
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(ok)
        })
        // If the engine from AppSettings matches no row, nothing is preselected.
        engineAdapter.engines.firstOrNull { it.type() == app.settings.AppSettings.searchEngine() }?.let { engineAdapter.select(it) }
    }

    class EngineAdapter : RecyclerView.Adapter<EngineAdapter.Holder>() {
        /**
         * There is one row per enum constant, in declaration order, and the list is fixed, so
         * positions never shift.
         */
        val items = SearchEngineType.values().map { EngineItem(it) }
        val engines get() = items

        fun select(item: EngineItem) {
            // The comparison is by identity, so only the given row ends up selected and every
            // other row is cleared. The full rebind then removes the old check mark.
            items.forEach { it.selected = it === item }
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.row.text = item.engine().nameEngine
            holder.row.isChecked = item.isSelected()
            // A tap only moves the selection in memory through select.
            holder.row.setOnClickListener { select(item) }
        }

        class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
    }
}
