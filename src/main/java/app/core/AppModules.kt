package app.core

import a0.p_2
import app.click.MediaFileLoader
import app.privatefiles.PrivateFileRepository
import app.tabs.TabHistoryLoader
import b4.v1_2
import com.google.android.gms.internal.measurement.n6_2
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoViewModel
import com.dorvetor.freedownloadvideo.ui.home.HomeViewModel
import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import kotlin.jvm.internal.Lambda

object AppModules {
    /**
     * Built once, when AppModules is first loaded, from the single shared AppModuleDefinition
     * instance.
     */
    val appModule = p_2.e(AppModuleDefinition.instance)

    internal class AppModuleDefinition : Lambda<Unit>(1), (yd.a_2) -> Unit {
        companion object {
            val instance = AppModuleDefinition()
        }
        // Each of the seven types gets its own vd.a_2 with a fresh module.a(false) and the Factory
        // kind. Only the four view models are also passed to v1_2.o.
        override fun invoke(module: yd.a_2): Unit {
            val homeViewModelCreator = HomeViewModelCreator.instance
            val options = module.a(false)
            val home = vd.a_2(module.a, HomeViewModel::class, null, homeViewModelCreator, vd.c_2.Factory, dc.y_2.x, options)
            n6_2.a(module.c, home)
            v1_2.o(home)

            val choosePrivateViewModelCreator = ChoosePrivateViewModelCreator.instance
            val options2 = module.a(false)
            val choosePrivate = vd.a_2(module.a, ChoosePrivateViewModel::class, null, choosePrivateViewModelCreator, vd.c_2.Factory, dc.y_2.x, options2)
            n6_2.a(module.c, choosePrivate)
            v1_2.o(choosePrivate)

            // The repository and the two loaders defined below are what the view model creators
            // above resolve from factory. Removing one breaks the creator that casts it.
            val fileRepositoryCreator = FileRepositoryCreator.instance
            val options3 = module.a(false)
            n6_2.a(module.c, vd.a_2(module.a, PrivateFileRepository::class, null, fileRepositoryCreator, vd.c_2.Factory, dc.y_2.x, options3))

            val recentItemRepositoryCreator = RecentItemRepositoryCreator.instance
            val options4 = module.a(false)
            n6_2.a(module.c, vd.a_2(module.a, TabHistoryLoader::class, null, recentItemRepositoryCreator, vd.c_2.Factory, dc.y_2.x, options4))

            val tabShortViewModelCreator = TabShortViewModelCreator.instance
            val options5 = module.a(false)
            val tabShort = vd.a_2(module.a, TabShortViewModel::class, null, tabShortViewModelCreator, vd.c_2.Factory, dc.y_2.x, options5)
            n6_2.a(module.c, tabShort)
            v1_2.o(tabShort)

            val historyRepositoryCreator = HistoryRepositoryCreator.instance
            val options6 = module.a(false)
            n6_2.a(module.c, vd.a_2(module.a, MediaFileLoader::class, null, historyRepositoryCreator, vd.c_2.Factory, dc.y_2.x, options6))

            val videoViewModelCreator = VideoViewModelCreator.instance
            val options7 = module.a(false)
            val video = vd.a_2(module.a, VideoViewModel::class, null, videoViewModelCreator, vd.c_2.Factory, dc.y_2.x, options7)
            n6_2.a(module.c, video)
            v1_2.o(video)
        }
    }
}
