/*
 * A dialog lists every Language entry so the user can pick an app language, then saves the choice
 * and restarts the home screen. The init block inflates the layout, fills the adapter with one
 * LanguageItem per entry and marks the saved code as selected. Tapping an item stores its langCode
 * in LanguagePreferences before HomeActivity is relaunched.
 */
package app.language.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.settings.AppSettings
import app.settings.LanguagePreferences
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import language.Language
import language.LanguageAdapter
import language.LanguageItem
import java.util.Locale

class LanguageDialog constructor(context: Context) : AlertDialog(context) {

    private val languageAdapter = LanguageAdapter()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_language, null, false)
        // If the layout lacks rcvLanguage, this throws a NullPointerException naming the missing
        // id.
        val rcvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvLanguage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rcvLanguage)
            )
        // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
        setView(view as LinearLayoutCompat)
        setCancelable(true)
        rcvLanguage.adapter = languageAdapter

        val mLanguages = mutableListOf<LanguageItem>()
        enumValues<Language>().forEach {
            if (it.langCode.isNotEmpty()) {
                // Each language is named in its own locale, e.g. "fr" gives "français".
                mLanguages.add(LanguageItem(Locale(it.langCode).getDisplayName(Locale(it.langCode)), it, false))
            } else {
                mLanguages.add(LanguageItem(context.getString(R.string.default_), it, false))
            }
        }
        languageAdapter.setData(mLanguages)

        // Every item starts unselected, so only the code from AppSettings gets marked here.
        languageAdapter.selectLanguage(AppSettings.getLangCode())

        languageAdapter.onItemClick = { _, item ->
            LanguagePreferences.getInstance().putString((item as LanguageItem).langCode, "settings.lang.code.key")
            // Restart the home screen in a fresh task
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            dismiss()
        }
    }
}
