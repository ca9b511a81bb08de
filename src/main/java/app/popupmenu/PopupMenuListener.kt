/*
 * Callback receiving the MenuItemData of a clicked popup menu row.
 */
package app.popupmenu

interface PopupMenuListener {
    fun onItemClick(item: MenuItemData)
}
