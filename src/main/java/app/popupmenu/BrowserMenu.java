/*
 * Builds the ordered popup-menu entries, each pairing an icon resource, a label resource and an
 * id. The two flags decide whether the page-specific entries appear and which bookmark icon and
 * label are shown.
 */
package app.popupmenu;

import app.popupmenu.MenuItemData.MenuItemId;

import com.dorvetor.freedownloadvideo.R;

import java.util.ArrayList;

public final class BrowserMenu {

    public static ArrayList<MenuItemData> buildItems(boolean hasBookmark, boolean hidePageItems) {
        ArrayList<MenuItemData> items = new ArrayList<>();


        items.add(new MenuItemData(R.drawable.ic_tab, R.string.item_new_tab, MenuItemId.NEW_TAB));

        // Share and copy-link are left out when hidePageItems is true. With both flags false the
        // list has nine entries; with hidePageItems true it has six.
        if (!hidePageItems) {
            items.add(new MenuItemData(R.drawable.ic_share, R.string.item_share, MenuItemId.SHARE));
            items.add(new MenuItemData(R.drawable.ic_copy, R.string.item_copy_link, MenuItemId.COPY_LINK));
        }

        items.add(new MenuItemData(R.drawable.ic_history, R.string.item_history, MenuItemId.HISTORY));

        if (!hidePageItems) {
            // The id stays ADD_BOOKMARK in both states and only the icon and label flip, so the id
            // alone does not tell add from remove.
            items.add(new MenuItemData(
                    hasBookmark ? R.drawable.ic_remove_bookmark : R.drawable.ic_bookmark_add,
                    hasBookmark ? R.string.item_remove_bookmark : R.string.item_add_bookmark,
                    MenuItemId.ADD_BOOKMARK
            ));
        }

        items.add(new MenuItemData(R.drawable.ic_bookmarks, R.string.item_bookmarks, MenuItemId.BOOKMARK));
        items.add(new MenuItemData(R.drawable.ic_desktop, R.string.item_desktop_site, MenuItemId.DESKTOP_SITE));
        items.add(new MenuItemData(R.drawable.ic_friend, R.string.item_share_with_friend, MenuItemId.SHARE_WITH_FRIEND));
        items.add(new MenuItemData(R.drawable.ic_setting, R.string.item_setting, MenuItemId.SETTING));

        return items;
    }
}
