package app.home.coroutines

import app.settings.LanguagePreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the private library's recovery e-mail. The registration server is not part of the
 * app, so the e-mail is only marked registered here, and the request is not repeated.
 */
class RegisterEmailCoroutine(continuation: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        LanguagePreferences.getInstance().put(true, "KEY_IS_REGISTER_EMAIL")
        return null
    }
}
