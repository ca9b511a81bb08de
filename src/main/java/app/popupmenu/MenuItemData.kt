/*
 * Describes one popup menu row: an icon and a title resource id, plus an id from the fixed set of
 * menu actions.
 */
package app.popupmenu

class MenuItemData(val iconRes: Int, val title: Int, val itemId: MenuItemId) {
    enum class MenuItemId {

        NEW_TAB,
        SHARE,
        COPY_LINK,
        HISTORY,
        BOOKMARK,
        ADD_BOOKMARK,
        DESKTOP_SITE,
        SHARE_WITH_FRIEND,
        FEEDBACK,
        REVIEW,
        SETTING,

    }
}
