package com.dorvetor.freedownloadvideo

import android.app.Application
import android.content.Context
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.liulishuo.filedownloader.FileDownloader
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.progress.DownloadRepository
import com.dorvetor.freedownloadvideo.ui.progress.ProgressViewModel
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingViewModel
import settings.DatabaseRepository
import com.dorvetor.freedownloadvideo.ui.wraplibrary.library.LibraryViewModel
import library.MediaRepository

/**
 * The process: opens the database before anything asks for it, starts the dependency container
 * with the app's modules, and holds the app-wide flags.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        AppDatabase.init(this)
        FileDownloader.setup(this)
        // A new process (or a test's new application) starts its own container.
        stopKoin()
        startKoin {
            androidContext(this@MyApplication)
            modules(app.di4.AppModules.appModule, app.core.AppModules.appModule, app.di2.appModule, app.di3.appModule, app.parsemedia.parseMediaModule, app.downloaddialog.DialogModule.dialogModule, screenViewModels, di.modules.PrivateLibraryModule.privateLibraryModule)
            modules(app.twitter.TwitterModule.module, app.instagram.di.InstagramModule.instagramModule, app.norrania.di.NorraNiaModule.norraNiaModule, whatsapp.whatsappModule)
        }
    }

    companion object {
        /** The view models that screens ask for with `by viewModel()` and that no module of the tree holds. */
        val screenViewModels = module {
            viewModel { SettingViewModel(DatabaseRepository(get())) }
            viewModel { ProgressViewModel(DownloadRepository(get())) }
            viewModel { LibraryViewModel(MediaRepository(get())) }
        }

        @JvmStatic
        lateinit var instance: MyApplication

        @JvmStatic
        lateinit var appContext: Context

        @JvmField
        var isAdsEnabled = false

        @JvmField
        var isOpenAdEnabled = false

        @JvmField
        var isInterAdEnabled = false

        /** One-shot flags of the browser's first visit to three sites; cleared after their first use. */
        @JvmField
        var isAdsEnabledD = true

        @JvmField
        var isAdsEnabledE = true

        @JvmField
        var isAdsEnabledF = true

        /** The browser's current tab position. */
        @JvmField
        var activityCount = 0

        @JvmField
        var adCounter = 0
    }
}
