/*
 * Shows up to eight favorite icons from the view_favorites layout and reports taps as FavoriteType
 * values through onItemClick. Init inflates the layout and gathers the eight image views in order.
 * It then picks the remote or default favorites list from ConfigManager and binds each entry's
 * thumbnail and click action to the icon at the same position.
 */
package com.dorvetor.freedownloadvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.R
import extensions.setOnClickAction
import app.favorite.FavoriteUi
import favorite.FavoriteUiLists

class CustomFavoriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Read when a tap happens rather than at binding time, so it may be assigned after
     * construction; while it is null the click lambda invokes nothing.
     */
    var onItemClick: ((FavoriteUi.FavoriteType) -> Unit)? = null

    private val favoriteIcons = arrayListOf<AppCompatImageView>()

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_favorites, this, false)
        addView(view)

        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val iv1 = requireChild<AppCompatImageView>(R.id.iv1)
        val iv2 = requireChild<AppCompatImageView>(R.id.iv2)
        val iv3 = requireChild<AppCompatImageView>(R.id.iv3)
        val iv4 = requireChild<AppCompatImageView>(R.id.iv4)
        val iv5 = requireChild<AppCompatImageView>(R.id.iv5)
        val iv6 = requireChild<AppCompatImageView>(R.id.iv6)
        val iv7 = requireChild<AppCompatImageView>(R.id.iv7)
        val iv8 = requireChild<AppCompatImageView>(R.id.iv8)
        // The layout root has to be a LinearLayoutCompat
        view as LinearLayoutCompat

        // Insertion order defines the position mapping: list entry 0 goes to iv1 and entry 7 goes
        // to iv8.
        favoriteIcons.add(iv1)
        favoriteIcons.add(iv2)
        favoriteIcons.add(iv3)
        favoriteIcons.add(iv4)
        favoriteIcons.add(iv5)
        favoriteIcons.add(iv6)
        favoriteIcons.add(iv7)
        favoriteIcons.add(iv8)

        val list = if (ConfigManager.instance.isRemoteEnabled()) FavoriteUiLists.remoteFavorites else FavoriteUiLists.defaultFavorites
        // getOrNull limits the binding to the eight icons: with ten entries the last two are
        // dropped, and with five, iv6 to iv8 keep their layout image and get no click action.
        list.forEachIndexed { index, item ->
            favoriteIcons.getOrNull(index)?.setImageResource(item.thumbnail)
            favoriteIcons.getOrNull(index)?.setOnClickAction { onItemClick?.invoke(item.type) }
        }
    }
}
