/*
 * Lets tab page code use its own names on MainFragmentBinding. The typealias renames the type, and
 * each extension property just returns one of the binding's generically named views. Both names
 * reach the same view object, and nothing extra is stored.
 */
package app.databinding

/** The tab page's binding (frag_tab_view) under the names TabWebFragment reads. */
typealias FragTabViewBinding = MainFragmentBinding

/**
 * These getters have no backing field, so each read forwards to the binding. As extensions they
 * are resolved statically and add no state to the class.
 */
val MainFragmentBinding.actionBar get() = contentLayout
val MainFragmentBinding.containerHome get() = toolbarLayout
val MainFragmentBinding.edtAddress get() = searchInput
val MainFragmentBinding.frameAds get() = panelOne
val MainFragmentBinding.frameDownload get() = panelTwo
val MainFragmentBinding.frameSearch get() = panelThree
val MainFragmentBinding.frameVideo get() = panelFour
val MainFragmentBinding.frameWebView get() = panelFive
val MainFragmentBinding.ivDownload get() = iconOne
val MainFragmentBinding.ivDownload2 get() = iconTwo
val MainFragmentBinding.ivHelp get() = iconThree
val MainFragmentBinding.ivHome get() = iconFour
val MainFragmentBinding.ivMoreSetting get() = iconFive
val MainFragmentBinding.ivRefreshOrClear get() = iconSix
val MainFragmentBinding.ivSetting get() = iconSeven
val MainFragmentBinding.lnDownload get() = panelSix
val MainFragmentBinding.lnTabs get() = panelSeven
val MainFragmentBinding.progressWebView get() = progressBar
val MainFragmentBinding.rcvFavorite get() = listView
val MainFragmentBinding.rcvSearch get() = listViewTwo
val MainFragmentBinding.tvSearch get() = titleView
val MainFragmentBinding.tvTabCount get() = labelView
val MainFragmentBinding.tvTitle get() = subtitleView
