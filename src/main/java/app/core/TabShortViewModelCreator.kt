/*
 * Koin view model definition that builds TabShortViewModel from the TabHistoryLoader resolved in
 * the scope, which RecentItemRepositoryCreator supplies fresh per request; parameters are ignored.
 */
package app.core

import app.tabs.TabHistoryLoader
import org.koin.core.scope.Scope as b_2
import com.dorvetor.freedownloadvideo.ui.tab.view.TabShortViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2

internal class TabShortViewModelCreator : Lambda<TabShortViewModel>(2), (b_2, a_2) -> TabShortViewModel {
    companion object {
        val instance = TabShortViewModelCreator()
    }
    override fun invoke(factory: b_2, params: a_2): TabShortViewModel {
        return TabShortViewModel(factory.get<TabHistoryLoader>() as TabHistoryLoader)
    }
}
