package library

/**
 * Shared Boolean callback that ignores its argument, given to InterstitialAd.showAd.
 */
object LibraryNoOpCallback : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) = Unit
}
