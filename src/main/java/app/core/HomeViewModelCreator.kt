/*
 * Koin view model definition that builds HomeViewModel with no dependencies, ignoring both the
 * scope and the parameters holder.
 */
package app.core

import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.ui.home.HomeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class HomeViewModelCreator : Lambda<HomeViewModel>(2), (b_2, a_2) -> HomeViewModel {
    companion object {
        val instance = HomeViewModelCreator()
    }
    override fun invoke(factory: b_2, params: a_2): HomeViewModel {
        return HomeViewModel()
    }
}
