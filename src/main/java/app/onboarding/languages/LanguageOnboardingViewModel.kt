/*
 * Holds the onboarding selection state and persists it. The language list is loaded once at
 * construction. canContinue becomes true only when at least one language is selected. Saving
 * enables the selected languages in the data source and then fires a one-shot navigation event.
 */
package app.onboarding.languages

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.calviria.TyperightLanguage
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource

class LanguageOnboardingViewModel(
    application: Application,
    private val languageDataSource: TyperightLanguageDataSource,
    ): BaseViewModel(application) {

    val canContinue = MutableLiveData(false)
    val selectedLanguages = MutableLiveData<MutableSet<TyperightLanguage>>()
    val navigationEvents = SingleLiveEvent<Unit>()

    val supportedLanguages: List<SupportedLanguage>

    init {
        val languages = languageDataSource.loadLanguages()
        this.supportedLanguages = languages.map { SupportedLanguage(languageName = languageDataSource.getFormattedName(it.dialectKey), typerightLanguage = it) }
    }

    fun updateCanContinue(enabledLanguages: Set<TyperightLanguage>) {
        canContinue.value = enabledLanguages.isNotEmpty()
    }

    fun saveSelectedLanguages() {
        // Before any click the value is null, so saving then passes an empty list.
        val enabledLanguages = selectedLanguages.value?.map { it.copy(enabled = true) } ?: listOf()
        languageDataSource.enableLanguages(enabledLanguages)
        navigationEvents.dispatchValue(Unit)
    }


}
