/*
 * Builds the picker's language list once, at construction, from the data source's enabled
 * subtypes. It marks every entry whose dialectKey equals the current language's. Picking a
 * language saves it and fires languageChangedEvent, while dismiss only fires dismissEvent.
 */
package app.languages

import android.app.Application
import app.ui.SingleLiveEvent
import app.base.BaseViewModel
import app.calviria.TyperightLanguage
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource

class LanguagePickerViewModel(
    application: Application,
    private val typerightLanguageDataSource: TyperightLanguageDataSource,
) : BaseViewModel(application) {

    val languageChangedEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()

    /**
     * Fixed after init, since selectLanguage doesn't rebuild it, so isCurrentLanguage keeps
     * showing the language that was current at construction.
     */
    val languages: List<PickerTyperightLanguage>

    init {
        val currentLanguage = typerightLanguageDataSource.getCurrentLanguage()
        languages = typerightLanguageDataSource.getEnabledSubtypes().map {
            PickerTyperightLanguage(it.subtype.name, it)
        }.map { language ->
            if (language.typerightLanguage.dialectKey == currentLanguage.dialectKey) {
                language.copy(isCurrentLanguage = true)
            } else {
                language
            }
        }
    }

    fun dismiss() = dismissEvent.dispatchValue(Unit)

    fun selectLanguage(typerightLanguage: TyperightLanguage) {
        typerightLanguageDataSource.saveSelectedLanguage(typerightLanguage)
        languageChangedEvent.dispatchValue(Unit)
    }
}
