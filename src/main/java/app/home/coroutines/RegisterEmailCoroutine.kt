package app.home.coroutines

import app.feedback.APIService
import app.settings.AppSettings
import app.settings.LanguagePreferences
import app.syvario.fragment.PinDigitToStringMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the private library's recovery e-mail: the stored e-mail and PIN go to the app's
 * server through the PIN screen's own call, and the e-mail counts as registered once the server
 * took it; a failure leaves it unregistered for the next start.
 */
class RegisterEmailCoroutine(continuation: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val pin = AppSettings.getPinSettings().pin.joinToString("", transform = PinDigitToStringMapper)
            APIService.create().savePin(AppSettings.userId(), AppSettings.getEmail(), pin).close()
            LanguagePreferences.getInstance().put(true, "KEY_IS_REGISTER_EMAIL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
