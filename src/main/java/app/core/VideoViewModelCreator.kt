/*
 * Koin view model definition that builds VideoViewModel from the MediaFileLoader resolved in the
 * scope, which HistoryRepositoryCreator supplies fresh per request; parameters are ignored.
 */
package app.core

import app.click.MediaFileLoader
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video.VideoViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class VideoViewModelCreator : Lambda<VideoViewModel>(2), (b_2, a_2) -> VideoViewModel {
    companion object {
        val instance = VideoViewModelCreator()
    }
    override fun invoke(factory: b_2, params: a_2): VideoViewModel {
        return VideoViewModel(factory.get<MediaFileLoader>() as MediaFileLoader)
    }
}
