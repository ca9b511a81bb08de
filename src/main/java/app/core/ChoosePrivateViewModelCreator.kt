package app.core

import app.privatefiles.PrivateFileRepository
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class ChoosePrivateViewModelCreator : Lambda<ChoosePrivateViewModel>(2), (b_2, a_2) -> ChoosePrivateViewModel {
    companion object {
        val instance = ChoosePrivateViewModelCreator()
    }
    override fun invoke(factory: b_2, params: a_2): ChoosePrivateViewModel {
        // Resolves PrivateFileRepository from factory by class with no qualifier; the cast throws
        // if another type comes back.
        return ChoosePrivateViewModel(factory.get(PrivateFileRepository::class, null, null) as PrivateFileRepository)
    }
}
