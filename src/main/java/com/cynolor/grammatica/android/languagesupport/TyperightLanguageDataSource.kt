/*
 * Keeps the keyboard's list of typing languages and the selected language in KeyboardSettings,
 * converting between stored setting records and TyperightLanguage values. Reads go through
 * loadLanguages, which rebuilds the sorted list from settings on every call. Writes go through
 * saveLanguages and saveSelectedLanguage. Changes are published through several LiveData:
 * settingsMediator reloads whenever stored settings emit, selectedLanguage is set on each save,
 * and enabledLanguages and changedLanguage are posted by the toggle and enable operations. It also
 * derives the keyboard's translation DialectPair through DialectResolver.
 */
package com.cynolor.grammatica.android.languagesupport

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cynolor.grammatica.android.settings.KeyboardSettings
import com.cynolor.grammatica.android.settings.KeyboardSettings.TyperightLanguageSetting
import com.cynolor.grammatica.android.settings.KeyboardSettings.TyperightLanguageSettings
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectPair
import com.cynolor.translationkit.translation.Translation.App
import app.dialects.DialectResolver
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype
import app.android.toLocaleTag
import com.cynolor.aospkeyboardkit.subtypes.SubtypeUtils
import app.calviria.TyperightLanguage

class TyperightLanguageDataSource(private val appContext: Context, private val keyboardSettings: KeyboardSettings, private val dialectDataSource: DialectResolver) {

    /**
     * Thrown by toggleLanguageEnabled when the call would disable the only enabled language.
     */
    class DisablingNotAllowedException : Exception()

    private val selectedLanguage: MutableLiveData<TyperightLanguage> = MutableLiveData()

    /**
     * The emitted settings value is not used; each emission re-runs loadLanguages, so the mediator
     * holds the full sorted list read back from keyboardSettings.
     */
    private val settingsMediator: MediatorLiveData<List<TyperightLanguage>> = MediatorLiveData<List<TyperightLanguage>>().apply {
        addSource(keyboardSettings.observeTyperightLanguageSettings()) { onSettingsChanged(this, it)  }
    }

    /**
     * Re-filtered on each mediator emission, keeping the mediator's sorted order.
     */
    private val enabledLanguagesMapped: LiveData<List<TyperightLanguage>> = settingsMediator.map { it.filter { it.enabled } }

    /**
     * Not tied to settings; it only receives values posted by toggleLanguageEnabled and
     * enableLanguages.
     */
    private val enabledLanguages: MutableLiveData<List<TyperightLanguage>> = MutableLiveData()

    fun getEnabledLanguages(): MutableLiveData<List<TyperightLanguage>> {
        return enabledLanguages
    }

    /**
     * The saved list starts from the enabled entries only, so stored disabled languages outside
     * defaultDialectKeys are not carried over. Each default dialect that is not enabled is
     * appended as a disabled entry with its default layout.
     */
    fun addMissingLanguages() {
        val enabledSubtypes = getEnabledSubtypes()
        val modifiableEnabledSubtypes = enabledSubtypes.toMutableList()

        for (dialectKey in defaultDialectKeys) {
            if (!enabledSubtypes.map { it.dialectKey }.contains(dialectKey)) {
                val defaultSubtype = SubtypeUtils.getDefaultSubtype(dialectKey.toLocaleTag(), appContext.resources)
                modifiableEnabledSubtypes.add(
                    TyperightLanguage(
                    dialectKey,
                    defaultSubtype,
                    false
                )
                )
            }
        }

        saveLanguages(modifiableEnabledSubtypes)
    }

    private fun getLocalizedName(dialectKey: com.cynolor.translationkit.dialects.DialectKey): String {
        return dialectDataSource.getDialectForKey(dialectKey).localizedLanguageName
    }

    fun getFormattedName(dialectKey: com.cynolor.translationkit.dialects.DialectKey): String {
        return dialectDataSource.getDialectForKey(dialectKey).formattedLocalizedDialectName
    }

    fun loadLanguages(): List<TyperightLanguage> {
        // When nothing is stored, defaultLanguages() also writes the defaults, so this read can
        // save settings. Sorting uses the language name, not the dialect name, so EN_US and EN_UK
        // compare equal and the stable sort keeps their stored order.
        val languages = keyboardSettings.typerightLanguageSettings?.languageSettings?.map { it.toLanguage() }?.toMutableList() ?: defaultLanguages().toMutableList()
        if (languages.size > 1) {
            languages.sortWith { aLang, bLang ->
                compareValues(getLocalizedName(aLang.dialectKey), getLocalizedName(bLang.dialectKey))
            }
        }

        return languages
    }

    fun getEnabledLanguagesMapped(): LiveData<List<TyperightLanguage>> {
        return enabledLanguagesMapped
    }

    fun getEnabledSubtypes(): List<TyperightLanguage> {
        return loadLanguages().filter { it.enabled }
    }

    fun getEnabledSubtypesCount() = getEnabledSubtypes().size

    /**
     * Reads the single selected-language record, falling back to an enabled EN_US entry when none
     * is stored.
     */
    fun getCurrentLanguage(): TyperightLanguage {
        return keyboardSettings.typerightLanguageSetting?.toLanguage()
            ?: defaultLanguage()
    }

    /**
     * Built fresh on each call and not persisted.
     */
    fun defaultLanguage(): TyperightLanguage {
        val dialectKey = com.cynolor.translationkit.dialects.DialectKey.EN_US
        return TyperightLanguage(
            dialectKey,
            SubtypeUtils.getDefaultSubtype(dialectKey.toLocaleTag(), appContext.resources),
            true
        )
    }

    /**
     * Of the four default dialects only EN_US starts enabled; the list is persisted before it is
     * returned.
     */
    private fun defaultLanguages(): List<TyperightLanguage> {

        val defaultKeys = defaultDialectKeys
        val defaultLanguages = defaultKeys.map {
            TyperightLanguage(
                it,
                SubtypeUtils.getDefaultSubtype(it.toLocaleTag(), appContext.resources),
                defaultEnabledKeys.contains(
                    it
                )
            )
        }
        saveLanguages(defaultLanguages)

        return defaultLanguages
    }

    //TYPERIGHT_LANGUAGE

    fun TyperightLanguageSetting.toLanguage(): TyperightLanguage {
        // A stored key that no longer maps to a DialectKey becomes defaultLanguage(), which is
        // enabled whatever flag was stored. For example, an unknown key stored with enabled false
        // loads as EN_US with enabled true. Otherwise the subtype is rebuilt from the stored
        // layout set.
        return com.cynolor.translationkit.dialects.DialectKey.fromValue(dialectKey)?.let { dialectKey ->
            TyperightLanguage(
                dialectKey,
                SubtypeUtils.getSubtype(dialectKey.toLocaleTag(), subtypeKeyboardLayoutSet, appContext.resources),
                enabled
            )
        }
            ?: defaultLanguage()
    }


    /**
     * Stores only the key value, layout set and flag; toLanguage rebuilds the subtype from them.
     */
    fun TyperightLanguage.toSetting(): TyperightLanguageSetting {
        return TyperightLanguageSetting(dialectKey.value, subtype.keyboardLayoutSet, enabled)
    }


    //TYPERIGHT_LANGUAGES

    @Throws(DisablingNotAllowedException::class)
    fun toggleLanguageEnabled(dialectKey: com.cynolor.translationkit.dialects.DialectKey) {
        // Works on the sorted list, so the index and any replacement selection follow
        // localized-name order. An unknown dialect leaves everything unchanged.
        var languageSubtypes = loadLanguages().toMutableList()
        val setIndex = languageSubtypes.indexOfFirst {  it.dialectKey == dialectKey }

        if (setIndex == -1) return

        val subtypeToSet = languageSubtypes[setIndex]
        // At least one language must stay enabled.
        if (subtypeToSet.enabled && languageSubtypes.count { it.enabled } == 1) {
            throw DisablingNotAllowedException()
        }

        languageSubtypes[setIndex] = subtypeToSet.copy(enabled = !subtypeToSet.enabled)
        saveLanguages(languageSubtypes)
        // A newly enabled language becomes the selection and is posted as a one-element list.
        if (languageSubtypes[setIndex].enabled) {
            saveSelectedLanguage(languageSubtypes[setIndex])
            postEnabledLanguages(listOf(languageSubtypes[setIndex]))
        } else {
            if (this.getCurrentLanguage().dialectKey == languageSubtypes[setIndex].dialectKey) {
                // Cannot fail to find one: the check above guarantees that another language is
                // still enabled. The first remaining enabled entry in sorted order becomes the
                // selection.
                val newSelected = languageSubtypes.first { it.enabled && it != languageSubtypes[setIndex] }
                saveSelectedLanguage(newSelected)
                postEnabledLanguages(listOf(newSelected))
            } else {
                postEnabledLanguages(listOf(this.getCurrentLanguage()))
            }
            // changedLanguage is posted only on the disabling path, carrying the now-disabled
            // entry.
            postChangedLanguage(languageSubtypes[setIndex])
        }
    }

    /**
     * Every stored language is first disabled and then the given ones are re-enabled. Each given
     * dialect must already be stored, or the -1 index throws. The list must not be empty because
     * of first(). The saved list keeps the stored layouts, while the selection uses the layout of
     * the first given entry.
     */
    fun enableLanguages(enabledLanguages: List<TyperightLanguage>) {
        val languages = loadLanguages().map { it.copy(enabled = false) }.toMutableList()
        enabledLanguages.forEach {
           val index = languages.indexOfFirst { value -> value.dialectKey == it.dialectKey }
            languages[index] = languages[index].copy(enabled = true)
        }
        saveLanguages(languages)
        saveSelectedLanguage(enabledLanguages.first())
        postEnabledLanguages(enabledLanguages)
    }

    /**
     * Cycles through the enabled languages in sorted order and does nothing with fewer than two.
     * With three enabled and the current language at index 2, the next index is 0. If the current
     * language is not enabled, indexOfFirst gives -1 and index 0 is chosen.
     */
    fun selectNextLanguage() {
        val languages = getEnabledSubtypes()
        if (languages.size > 1) {

            val currentLanguage = getCurrentLanguage()
                    val index = languages.indexOfFirst {it.dialectKey == currentLanguage.dialectKey}

            val indexToSet = if (index != languages.lastIndex) index + 1 else 0
            saveSelectedLanguage(languages[indexToSet])
        }
    }

    private val changedLanguage: MutableLiveData<TyperightLanguage> = MutableLiveData()
    fun getChangedLanguage(): MutableLiveData<TyperightLanguage> {
        return changedLanguage
    }

    /**
     * The second element is always the current keyboard dialect. The first comes from the saved
     * pair's source, unless that shares a language with the current dialect; then the saved target
     * is used if it supports KEYBOARD_TRANSLATION, otherwise ES_US.
     */
    fun getKeyboardDialectPair(): DialectPair {
        val savedPair = dialectDataSource.getDialectPair(App.TYPERIGHT_KEYBOARD)

        val currentLanguage = getCurrentLanguage()
        val currentDialect = dialectDataSource.getDialectForKey(currentLanguage.dialectKey)

        var targetDialect = savedPair.source
        if (targetDialect.language.value == currentDialect.language.value) {
            if (savedPair.target.features.contains(Dialect.Feature.KEYBOARD_TRANSLATION)) {
                targetDialect = savedPair.target
            } else {
                targetDialect = dialectDataSource.getDialectForKey(
                    com.cynolor.translationkit.dialects.DialectKey.ES_US
                )
            }
        }

        return DialectPair(
            targetDialect,
            currentDialect
        )
    }

    fun findLanguage(dialectKey: com.cynolor.translationkit.dialects.DialectKey): TyperightLanguage? {
        return loadLanguages().find { it.dialectKey == dialectKey }
    }

    /**
     * postValue delivers later on the main thread; when several values are posted before delivery,
     * only the last arrives.
     */
    private fun postEnabledLanguages(list: List<TyperightLanguage>) {
        enabledLanguages.postValue(list)
    }

    fun postChangedLanguage(languageToPost: TyperightLanguage) {
        changedLanguage.postValue(languageToPost)
    }

    fun getSelectedLanguage(): LiveData<TyperightLanguage> {
        return selectedLanguage
    }

    //Saves
    fun updateSubtype(dialectKey: com.cynolor.translationkit.dialects.DialectKey, subtype: KeyboardSubtype) {
        // Replacing the layout also makes that language the selection, even when it is disabled.
        // An unknown dialect is ignored.
        val languages = loadLanguages().toMutableList()
        val index = languages.indexOfFirst { it.dialectKey == dialectKey }

        if (index == -1) return

        val updatedLanguage = languages[index].copy(subtype = subtype)
        languages[index] = updatedLanguage
        saveLanguages(languages)
        saveSelectedLanguage(updatedLanguage)
    }

    fun setDialect(dialect: Dialect) {
        // Saves a pair made of the given dialect and the current keyboard dialect under the
        // TYPERIGHT_KEYBOARD app.
        dialectDataSource.updateDialectPair(dialect, dialectDataSource.getDialectForKey(getCurrentLanguage().dialectKey), App.TYPERIGHT_KEYBOARD)
    }

    /**
     * Persists first, then sets the value synchronously. LiveData.setValue must run on the main
     * thread.
     */
    fun saveSelectedLanguage(typerightLanguage: TyperightLanguage) {
        keyboardSettings.setTyperightLanguageSetting(typerightLanguage.toSetting())
        selectedLanguage.value = typerightLanguage
    }

    /**
     * Replaces the entire stored list, keeping the order given.
     */
    fun saveLanguages(languageSubtypes: List<TyperightLanguage>) {

        keyboardSettings.setTyperightLanguageSettings(TyperightLanguageSettings(languageSubtypes.map { it.toSetting() }))
    }

    /**
     * Returns the given subtypes whose tag matches no enabled language's subtype tag. The enabled
     * list is reloaded for each element.
     */
    fun findNewSubtypes(keyboardEnabledSubtypes: Set<KeyboardSubtype>): List<KeyboardSubtype> {
        return keyboardEnabledSubtypes.filterNot {
            val existingTags = getEnabledSubtypes().map { language -> language.subtype.tag }
            existingTags.contains(it.tag)
        }
    }

    fun getSettingsMediator(): MediatorLiveData<List<TyperightLanguage>> {
        return settingsMediator
    }

    private fun onSettingsChanged(mediator: MediatorLiveData<List<TyperightLanguage>>,
            settings: TyperightLanguageSettings?) {
        refreshLanguages(mediator)
    }

    private fun refreshLanguages(mediator: MediatorLiveData<List<TyperightLanguage>>) {
        // Assigns synchronously, so it relies on settings emissions arriving on the main thread.
        mediator.value = loadLanguages()
    }

    companion object {
        /**
         * Defaults used on first load and by addMissingLanguages; defaultEnabledKeys marks which
         * of them start enabled.
         */
        private val defaultDialectKeys = listOf(
            com.cynolor.translationkit.dialects.DialectKey.EN_US,
            com.cynolor.translationkit.dialects.DialectKey.EN_UK,
            com.cynolor.translationkit.dialects.DialectKey.DE,
            com.cynolor.translationkit.dialects.DialectKey.ES_ES
        )

        private val defaultKey = com.cynolor.translationkit.dialects.DialectKey.EN_US
        private val defaultEnabledKeys: Set<com.cynolor.translationkit.dialects.DialectKey> = setOf(
            defaultKey
        )
    }
}
