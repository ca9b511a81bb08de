/*
 * Seeds the database each time the view model is created. A stored preference flag guards a block
 * that writes a set of favorite tabs, and the flag is saved only after all eight inserts, so an
 * exception part-way through leaves it unset and the whole block runs again on a later creation.
 * Separately, one start-page history row is added whenever the tab query comes back empty.
 */
package com.dorvetor.freedownloadvideo.ui.splash

import androidx.lifecycle.ViewModel
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import app.download.db.FavoriteEntity
import coroutine.CoroutineLauncher
import app.settings.LanguagePreferences
import app.download.db.AdEntity

class SplashViewModel : ViewModel() {

    init {
        CoroutineLauncher.launch {
            // The first argument passed here is false, and the seed block runs only while the
            // stored flag reads false.
            if (!(LanguagePreferences.getInstance().get(false, Boolean::class.java, "KEY_INIT_FAVORITE") as Boolean)) {
                // The site entries use fixed ids 1 to 7, each with a title, a drawable icon and a
                // final Boolean; ids 1 to 5 pass true and ids 6 and 7 pass false.
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        1,
                        "https://www.facebook.com",
                        "Facebook",
                        R.drawable.ic_f_facebook,
                        true
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        2,
                        "https://www.instagram.com",
                        "Instagram",
                        R.drawable.ic_f_instagram,
                        true
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        3,
                        "https://www.dailymotion.com",
                        "Dailymotion",
                        R.drawable.ic_f_dailymotion,
                        true
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        4,
                        "https://www.vimeo.com/watch",
                        "Vimeo",
                        R.drawable.ic_f_vimeo,
                        true
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        5,
                        "https://www.twitter.com",
                        "Twitter",
                        R.drawable.ic_f_twitter,
                        true
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        6,
                        "https://www.liveleak.com/",
                        "Itemfix",
                        R.drawable.ic_f_liveleak,
                        false
                    )
                )
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        7,
                        "https://www.tubidy.mobi/",
                        "Tubidy",
                        R.drawable.ic_f_tubidy,
                        false
                    )
                )
                // Id 100 has an empty address and the add-item icon, which sets it apart from the
                // site entries as the Add new entry.
                AppDatabase.getInstance().getVideoDao().insertTab(
                    FavoriteEntity(
                        100,
                        "",
                        "Add new",
                        R.drawable.id_f_add_item_favorite,
                        true
                    )
                )
                // Because this line runs only after every insert above has returned, later
                // creations skip the seed block.
                LanguagePreferences.getInstance().put(true, "KEY_INIT_FAVORITE")
            }
            // This check runs on every creation, not just the first one. When getAllTabs returns
            // an empty list, one history row pointing at the bundled homepage asset is inserted.
            if (AppDatabase.getInstance().getVideoDao().getAllTabs().isEmpty()) {
                // System.currentTimeMillis() is called separately for each of the two timestamp
                // fields, so the two values can differ slightly. The same asset path is passed for
                // both string fields.
                AppDatabase.getInstance().getVideoDao().insertTabHistory(
                    AdEntity(
                        System.currentTimeMillis(),
                        "file:///android_asset/homepage.html",
                        "file:///android_asset/homepage.html",
                        System.currentTimeMillis(),
                        true
                    )
                )
            }
        }
    }
}
