/*
 * Lets the settings screens observe the language settings and forwards layout and enabled-state
 * changes to TyperightLanguageDataSource. A chosen language is published once through
 * pendingEvent, and failures while toggling are turned into error messages.
 */
package app.calviria

import android.app.Application
import app.base.BaseViewModel
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.DialectKey

class KeyboardLayoutsViewModel(
    app: Application,
    private val typerightLanguagesDataSource: TyperightLanguageDataSource
) : BaseViewModel(app) {

    val languages = typerightLanguagesDataSource.getSettingsMediator()
    /**
     * A SingleLiveEvent, so an observer receives a selected language as a one-off event.
     */
    val pendingEvent = SingleLiveEvent<TyperightLanguage>()

    fun selectLanguage(typerightLanguage: TyperightLanguage) {
        pendingEvent.setValue(typerightLanguage)
    }

    fun addSubtype(dialectKey: DialectKey, subtype: KeyboardSubtype) {
        typerightLanguagesDataSource.updateSubtype(dialectKey, subtype)
    }

    /**
     * Toggles the enabled state; a DisablingNotAllowedException shows the
     * at-least-one-active-language message, and any other exception shows the generic error.
     */
    fun disableLanguage(typerightLanguage: TyperightLanguage) {
        try {
            typerightLanguagesDataSource.toggleLanguageEnabled(typerightLanguage.dialectKey)
        } catch (exception: Exception) {
            if (exception is TyperightLanguageDataSource.DisablingNotAllowedException) {
                showError(R.string.cannot_be_deactivated,
                    R.string.at_least_one_keyboard_language_needs_to_be_active_at_any_time_activate_another_language_first)
            } else {
                showGenericError()
            }
        }
    }
}
