/*
 * Backs an input-method keyboard. It turns keystrokes, selection changes, swipes, pastes and
 * toolbar taps into calls on the text manager, then emits each resulting TextInput through
 * keyboardEvents so the keyboard service can apply it. Screen state comes from MediatorLiveData
 * fields whose update functions recompute from current values whenever any registered source
 * changes. Language and dialect changes arrive through listener callbacks and are passed on to the
 * toolbar and the text manager. Mood analysis, translation and pause detection run as coroutines
 * in viewModelScope and report back through LiveData. The init block registers listeners, and
 * onCleared removes them.
 */
package app.keyboard

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.sentences.TextManager

import com.cynolor.aospkeyboardkit.event.PendingEvent
import com.cynolor.aospkeyboardkit.keyboard.KeyboardSubtype

import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.grammatica.android.settings.KeyboardSettings
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.translation.TextTranslationResult
import com.cynolor.translationkit.translation.Translation

import app.toolbar.Analytics

import settings.UserSettings

import app.network.NonNullMutableLiveData

import app.injection.Outcome

import app.translation.TranslationState
import app.translation.TranslatorUtility

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.dialects.DialectObserver
import app.dialects.DialectResolver

import app.ui.SingleLiveEvent

import app.correction.CorrectionItem

import app.dictionary.DictionaryRepository

import feature.FeatureTab as GrammarFeature

import app.android.findLastSentenceStart
import app.android.getAttrColor
import app.android.splitIntoChunks

import app.emoji.EmojiItem
import app.emoji.RecentEmoji
import app.emoji.EmojiRepository

import app.tracking.PaywallSource

import app.calviria.DialectFlags
import app.calviria.TyperightLanguage

import feature.ChipListModel
import feature.FeatureType

import app.license.LicenseManager

import app.correction.CorrectionAppliedEvent

import mood.MoodsResult
import mood.MoodsState
import mood.average

import corrections.MoodsApiClient

import prompt.SettingsPrompt

import app.dispatch.CoroutineDispatchers

import logging.Logger

import android.content.ClipboardManager

class KeyboardViewModel(
    application: Application,
    private val textManager: TextManager,
    private val dictionaryRepository: DictionaryRepository,
    val newsRepository: SettingsPrompt,
    val typerightLanguageDataSource: TyperightLanguageDataSource,
    private val keyboardSettings: KeyboardSettings,
    private val userSettings: UserSettings,
    val toolbarDataProvider: SuggestionViewModel,
    private val emojiRepository: EmojiRepository,
    private val moodsApiClient: MoodsApiClient,
    private val licenseManager: LicenseManager,
    val dialectDataSource: DialectResolver,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val translatorUtility: TranslatorUtility,
) : AndroidViewModel(application),
    DictionaryRepository.Listener, DialectObserver {

    /**
     * Wall-clock milliseconds of the latest onUserInteraction call, and 0 until the first one. The
     * delayed check in onUserInteraction compares against it to decide whether the user has
     * paused.
     */
    private var lastInteractionTime: Long = 0L

    // Switching the language also reloads the toolbar and the text manager
    val activeLanguageLive: LiveData<TyperightLanguage> =
        typerightLanguageDataSource.getSelectedLanguage().map {
            // A LiveData map runs only while its result has an active observer, so this side
            // effect fires only when the field is observed. The init block calls changeLanguage
            // directly for the language that is current at construction.
            changeLanguage(it)
            it
        }
    /**
     * Set true on each interaction and back to false by the delayed check in onUserInteraction.
     * uiStateLive reads it to choose between IdleState and SelectionState.
     */
    val isUserInteracting = MutableLiveData(false)
    /**
     * Written by setState from the active and idle keys. A null value counts as active, because
     * every reader tests it with == false.
     */
    val isSessionActive = MutableLiveData(true)
    // TYPING
    val emojiData = SingleLiveEvent<Map<String, List<EmojiItem>>>()
    val emojiSelections = SingleLiveEvent<String>()
    val settingsEvent = SingleLiveEvent<Unit>()
    val hideKeyboardEvent = SingleLiveEvent<Unit>()
    val openAppEvent = SingleLiveEvent<Unit>()
    val upgradeEvent = SingleLiveEvent<PaywallSource>()
    private val keyboardSwitchEvent = SingleLiveEvent<Unit>()
    val longPressEvent = SingleLiveEvent<Unit>()
    val enabledLanguages = MutableLiveData<List<KeyboardSubtype>>()
    val emojisLive = emojiRepository.getRecentEmojisLiveData()
    // Emoji suggestions for the toolbar's last cell; onPredictionSelected applies one by its index
    val predictionSuggestions = MutableLiveData<List<String>>()

    // UI BEHAVIOR
    val inputText = MutableLiveData("")
    val translationInsertedEvent = SingleLiveEvent<Unit>()
    val inputLanguageSelected = NonNullMutableLiveData<Boolean>(true)
    val inputSwitchEnabled = NonNullMutableLiveData<Boolean>(false)
    // Set by the keyboard service from the connectivity it observes
    val networkAvailable = MutableLiveData(false)
    /**
     * Carries every TextInput produced by a text change: corrections, predictions, emoji,
     * synonyms, pastes, translations and cursor moves.
     */
    val keyboardEvents = SingleLiveEvent<TextInput>()

    // SETTINGS
    val isLoading: LiveData<Boolean> =
        textManager.stateData.map { it == TextManager.State.LOADING }.distinctUntilChanged()
    val grammarFeaturesVisible = NonNullMutableLiveData<Boolean>(false)
    val emojiKeyboardVisible = NonNullMutableLiveData<Boolean>(false)
    val languagePickerVisible = NonNullMutableLiveData<Boolean>(false)
    /**
     * Starts in PREDICTIONS. keyboardFeatureLive shows the grammar features only when this is
     * FEATURES and grammarFeaturesVisible is true.
     */
    val toolbarMode = NonNullMutableLiveData<FeatureType>(FeatureType.PREDICTIONS)

    // GRAMMAR
    val selectedFeature = MutableLiveData<GrammarFeature?>(null)

    // MOODS
    private val moodsResult = MutableLiveData<Outcome>()
    val selectedCorrection = MutableLiveData<CorrectionItem>()

    /**
     * Each access resolves the theme attribute again through the application context, so the value
     * follows the current theme instead of being cached.
     */
    val positiveColor: Int
        get() = getApplication<Application>().getAttrColor(R.attr.appColorPositive)

    val warningPlaceholder: Int
        get() = getApplication<Application>().getAttrColor(R.attr.appColorWarning)

    val translatePlaceholder: Int
        get() = getApplication<Application>().getAttrColor(R.attr.appColorFeatureTranslation)

    val primaryColor: Int
        get() = getApplication<Application>().getAttrColor(R.attr.appColorPrimary)

    // MAIN STATE FLOW
    val keyboardFeatureLive =
        MediatorLiveData<KeyboardFeature>().apply {
            // Gives observers TYPING_KEYBOARD before any source has emitted. After that, every
            // source change reruns updateKeyboardFeature, which ignores the emitted value and
            // reads all inputs afresh.
            value = KeyboardFeature.TYPING_KEYBOARD

            addSource(userSettings.observeWhatsNewViewRequested()) { updateKeyboardFeature(this) }
            addSource(userSettings.observeKeyboardBuiltInTutorialRequested()) { updateKeyboardFeature(this) }
            addSource(grammarFeaturesVisible) { updateKeyboardFeature(this) }
            addSource(isSessionActive) { updateKeyboardFeature(this) }
            addSource(textManager.stateData) { updateKeyboardFeature(this) }
            addSource(toolbarMode) { updateKeyboardFeature(this) }
            addSource(inputSwitchEnabled) { updateKeyboardFeature(this) }
            addSource(emojiKeyboardVisible) { updateKeyboardFeature(this) }
        }

    val feedbackStateLive =
        MediatorLiveData<MoodsState?>().apply {
            // Has no initial value. Each source, including license and sentence changes,
            // recomputes the mood state from the current premium status, text and moodsResult.
            addSource(isSessionActive) {
                updateMoodsState(this)
            }

            addSource(licenseManager.licenseLiveData) { updateMoodsState(this) }

            addSource(textManager.sentencesData) { updateMoodsState(this) }

            addSource(moodsResult) { updateMoodsState(this) }
        }

    val uiStateLive =
        MediatorLiveData<UiState>().apply {
            // Every source change reruns updateUiState, which reads the text manager state,
            // misspellings, interaction flag and session flag together.
            addSource(isSessionActive) { updateUiState(this) }
            addSource(textManager.sentencesData) { updateUiState(this) }
            addSource(textManager.stateData) { updateUiState(this) }
            addSource(isUserInteracting) { updateUiState(this) }
            addSource(toolbarDataProvider.misspellings) { updateUiState(this) }
        }

    val translationState = MutableLiveData<TranslationState>()
    private val app = Translation.App.TYPERIGHT_KEYBOARD
    private val inputType = Translation.InputType.KEYBOARD_EXTENSION
    /**
     * Starts with the source dialect of this keyboard's dialect pair. onDialectsChanged replaces
     * it later, and dialectLabel and dialectIcon follow it.
     */
    private val sourceDialect = NonNullMutableLiveData<Dialect>(dialectDataSource.getDialectPair(app).source)
    val dialectLabel =
        sourceDialect.map { dialect ->
            application.getString(R.string.type_in_xyz, dialect.localizedLanguageName)
        }
    val dialectIcon =
        sourceDialect.map { dialect ->
            val iconResId = DialectFlags.drawableResId(application, dialect.key.value)
            androidx.core.content.ContextCompat.getDrawable(application, iconResId)
        }

    private var translationResult = MutableLiveData<TextTranslationResult?>()
    /**
     * A null text counts as empty here, just as an empty string does.
     */
    val emptyTextFlag = inputText.map { text -> text.isNullOrEmpty() }
    val nonEmptyTextFlag = inputText.map { text -> text.isNullOrEmpty().not() }
    val translatingFlag = translationState.map { it == TranslationState.TRANSLATING }
    val resultFlag = translationState.map { it == TranslationState.RESULT }
    val translationSourceText = translationResult.map { it?.source?.text }
    val translationTargetText = translationResult.map { it?.target?.text }
    val toolbarFeatureState = translationState.map {
        it == TranslationState.RESULT
    }

    val translationVisibility = translationState.map {
        translationState.value == TranslationState.TYPING ||
        translationState.value == TranslationState.LANGUAGE_PICKER
    }

    val translationSourceDialect =
        MediatorLiveData<Dialect?>().apply {
            addSource(translationState) {
                updateTranslationSourceDialect(this)
            }
        }.distinctUntilChanged()

    init {
        // These registrations are undone in onCleared. Without that, the repository and the
        // resolver would keep calling a cleared view model.
        dictionaryRepository.addListener(this)
        dialectDataSource.addObserver(this)
        changeLanguage(typerightLanguageDataSource.getCurrentLanguage())
    }

    // FUNCTIONS AND HANDLERS

    private fun changeLanguage(language: TyperightLanguage): Job = viewModelScope.launch {
        toolbarDataProvider.updateLanguage(language)
        textManager.setLanguage(viewModelScope, language)
    }

    fun addRecentEmoji(emoji: RecentEmoji): Job = viewModelScope.launch {
        emojiRepository.insertRecentEmoji(emoji)
    }

    /**
     * Always refreshes stale sentences. refreshAnalysis, by contrast, chooses between stale and
     * marked sentences.
     */
    fun forceAnalyzeText() {
        viewModelScope.launch {
            textManager.refreshStaleSentences()
        }
    }

    fun showEmojiKeyboard() {
        viewModelScope.launch {
            // A null result from the repository becomes an empty list, so both keys are always
            // present in the map.
            emojiData.value =
                mapOf(
                    "recent_emojis" to (emojiRepository.getRecentEmojis() ?: emptyList()),
                    "emojis" to (emojiRepository.parseEmojis() ?: emptyList())
                )
            // This toggles rather than sets visibility, so a second call while the emoji keyboard
            // is open hides it again.
            toggleEmojiKeyboard()
        }
    }

    fun updateKeyboardEnabledSubtypes(keyboardEnabledSubtypes: Set<KeyboardSubtype>) {
        // postValue lets this be called off the main thread; enabledLanguages receives only the
        // subtypes that findNewSubtypes returns.
        enabledLanguages.postValue(typerightLanguageDataSource.findNewSubtypes(keyboardEnabledSubtypes))
    }

    fun toggleEmojiKeyboard() {
        emojiKeyboardVisible.value = !emojiKeyboardVisible.value!!
    }

    fun addToDictionary(correctionItem: CorrectionItem) {
        // The word saved is the original text of the flagged edit, not the suggested replacement.
        val correctionString = correctionItem.edit.original.text
        viewModelScope.launch {
            try {
                dictionaryRepository.addWord(correctionString)
            } catch (exc: Exception) {
                // On failure the exception is swallowed and the toolbar is refreshed. Success
                // relies on whatever the repository does next, such as calling
                // onDictionaryUpdated.
                toolbarDataProvider.refresh()
            }
        }
    }

    fun inputEmoji(emoji: String) {
        emojiSelections.value = emoji
    }

    fun refreshAnalysis() {
        viewModelScope.launch {
            // With a correction present, only stale sentences are re-analysed. Otherwise the
            // sentences marked for analysis are refreshed.
            if (textManager.hasCorrection()) {
                textManager.refreshStaleSentences()
            } else {
                textManager.refreshMarkedSentences()
            }
        }
    }

    fun analyzeMoods() {
        // This runs on the IO dispatcher, so every write to moodsResult here uses postValue.
        viewModelScope.launch(coroutineDispatchers.io) {
            val text = textManager.textState.textInput?.text ?: return@launch

            if (text.isBlank()) return@launch

            val currentResult = moodsResult.value
            // Skips the network call when the last successful result was computed for exactly this
            // text.
            if (currentResult is Outcome.Success && (currentResult.value as MoodsResult?)?.text == text) return@launch

            // An Idle outcome means another analysis is already running, so concurrent calls do
            // not start a second one.
            if (moodsResult.value is Outcome.Idle) return@launch

            moodsResult.postValue(Outcome.Idle())

            try {
                val dialect = activeLanguageLive.value?.dialectKey ?: DialectKey.EN_US
                val fullResult =
                    if (text.length <= 2500) {
                        moodsApiClient.getMoods(dialect, text)
                    } else {
                        // Long texts are analysed sentence by sentence and merged afterwards
                        val responses = ArrayList<MoodsResult>()

                        for (sentence in text.splitIntoChunks()) {
                            val response = moodsApiClient.getMoods(dialect, sentence.toString())
                            Logger.log("TYPERIGHT MOODS multi result for ${response.text}:")
                            Logger.log(
                                "TYPERIGHT MOODS multi result moods " +
                                    response.moods.joinToString(" | ") { "${it.first} ${it.second}" } + ":"
                            )
                            responses.add(response)
                        }

                        responses.average()
                    }

                // Keeps only moods scoring above 0.5. For example, moods scored 0.7 and 0.3 leave
                // only the 0.7 one. If none pass, Success(null) is posted, which updateMoodsState
                // shows as NoResult.
                val classifiedResults = fullResult.moods.filter { it.second.toFloat() > 0.5 }
                val classifiedFullResult =
                    if (classifiedResults.isNotEmpty()) fullResult.copy(moods = classifiedResults) else null

                moodsResult.postValue(Outcome.Success(classifiedFullResult))
            } catch (exc: Exception) {
                moodsResult.postValue(Outcome.Failure(exc))
            }
        }
    }

    fun userPausedInteracting() {
        Logger.log("TYPERIGHT userPausedInteracting")
        viewModelScope.launch {
            textManager.refreshMarkedSentences()
        }
    }

    fun applyCorrection(position: Int, index: Int) {
        // A null result means nothing was applied, so neither the analytics event nor a keyboard
        // event is emitted.
        val result = textManager.applyCorrection(position, index)
        result?.let {
            Logger.logEvent(
                CorrectionAppliedEvent(
                    Analytics.Source.KEYBOARD
                )
            )
            keyboardEvents.value = it
        }
    }

    fun denyCorrection(position: Int, index: Int) {
        textManager.denyCorrection(position, index)
    }

    fun onToolbarItemSelected(toolbarItem: ChipListModel, isAutoCorrect: Boolean) {
        onUserInteraction()

        // The prefix is read before applyPrediction, because applying the prediction changes the
        // text state this reads.
        val inlineString = textManager.textState.prefix
        val result = textManager.applyPrediction(toolbarItem.correction)

        result?.let {
            // Certain corrections show an empty replacement. Otherwise the replacement text is the
            // prefix from the index findLastSentenceStart returns, or from index 0 when it returns
            // null.
            val synonym: String =
                if (toolbarItem.correction.certain) {
                    ""
                } else {
                    val synonymStartIndex =
                        inlineString.findLastSentenceStart() ?: 0
                    inlineString.substring(synonymStartIndex)
                }
            toolbarDataProvider.showReplacement(synonym, isAutoCorrect)

            keyboardEvents.value = it
        }
    }

    fun onPredictionSelected(index: Int) {
        onUserInteraction()

        // The index points into the list shown by predictionSuggestions. When applyEmoji returns
        // null, nothing is emitted.
        val result = textManager.applyEmoji(index)
        result?.let {
            keyboardEvents.value = it
        }
    }

    fun onSynonymSelected(start: Int, word: String, synonym: String, end: Int) {
        val result = textManager.applySynonym(start, word, synonym, end)
        result?.let {
            keyboardEvents.value = it
        }
    }

    fun insertTranslation() {
        // Positions within the current sentence, as replaceText takes them. When no selection is
        // known, the translation is inserted at position 0.
        val start = textManager.textState.startIndex ?: 0
        val end = textManager.textState.endIndex ?: 0
        // Read before translationResult is cleared on the next line. If there is no result, an
        // empty string is inserted.
        val text = translationResult.value?.target?.text ?: ""

        translationResult.value = null
        translationState.value = TranslationState.CLOSED
        onUserInteraction()
        // The translation is closed and the interaction recorded before the text is replaced.
        // translationInsertedEvent fires even when replaceText returns null.
        val result = textManager.replaceText(start, end, text)
        result?.let {
            keyboardEvents.value = it
        }
        translationInsertedEvent.call(Unit)
    }

    fun closeLanguagePicker() {
        languagePickerVisible.value = false
        translationState.value = TranslationState.TYPING
    }

    fun closeTranslation() {
        selectedFeature.value = null
        languagePickerVisible.value = false
        translationState.value = TranslationState.CLOSED
    }

    fun onTextInputChanged(textInput: TextInput) {
        val currentSavedTIS = textManager.textState.textInput

        // The shown replacement is cleared only when the text or either selection bound differs
        // from the stored input. The input is always forwarded to the text manager afterwards.
        if (
            textInput.text != currentSavedTIS?.text ||
            textInput.selectionStart != currentSavedTIS!!.selectionStart ||
            textInput.selectionEnd != currentSavedTIS.selectionEnd
        ) {
            toolbarDataProvider.clearReplacement()
        }

        textManager.onInputUpdated(
            textInput,
            viewModelScope
        )
    }

    fun dismissWhatsNew() {
        userSettings.setWhatsNewViewRequested(false)
    }

    fun dismissTutorial() {
        userSettings.setKeyboardBuiltInTutorialRequested(false)
    }

    fun onSelectionChanged(start: Int, end: Int) {
        // Reuses the last known text with the new selection bounds. Before any input has been
        // stored, this does nothing.
        textManager.textState.textInput?.let { textManager.updateSentences(it.copy(selectionStart = start, selectionEnd = end)) }
    }

    fun hasPremium() = licenseManager.isPlus()

    /**
     * A null value, meaning connectivity has not been reported yet, counts as no network.
     */
    fun hasNetwork(): Boolean = networkAvailable.value == true

    /**
     * The keyboard's active (-17) and idle (-16) keys start and pause the session; the key is
     * consumed either way.
     */
    fun setState(state: StateMarker): Boolean {
        // Any StateMarker that is not an ActiveState pauses the session. That change flows into
        // uiStateLive, feedbackStateLive and keyboardFeatureLive.
        isSessionActive.value = state is ActiveState
        return true
    }

    /**
     * The paste key (-15): the clipboard's text replaces the selection. The key is consumed whether
     * or not there is something to paste.
     */
    fun triggerPasteAction(): Boolean {
        val application = getApplication<Application>()
        val clip = application.getSystemService(ClipboardManager::class.java)?.primaryClip
        // Only the first clip item is used, coerced to text. An empty clip or a missing clipboard
        // service yields null and ends the call below.
        val text = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(application)?.toString()
        // Nothing to paste: no interaction is recorded and the text is left unchanged.
        if (text.isNullOrEmpty()) return true
        onUserInteraction()
        // replaceText takes positions within the current sentence.
        val start = textManager.textState.startIndex ?: 0
        val end = textManager.textState.endIndex ?: 0
        textManager.replaceText(start, end, text)?.let {
            keyboardEvents.value = it
        }
        return true
    }

    override fun onDictionaryUpdated() {
        toolbarDataProvider.refresh()
    }

    override fun onDialectsChanged(
        changes: Map<Translation.Position, Dialect>,
        app: Translation.App,
    ) {
        // Only apply changes when TYPERIGHT_KEYBOARD app is changing
        if (app != this.app) return

        // Only the source position is applied. Target changes are ignored here, because the target
        // dialect is taken from the current language when translate runs.
        changes.forEach { change ->
            when (change.key) {
                // postValue lets the resolver call this from any thread; the update reaches
                // dialectLabel and dialectIcon.
                Translation.Position.SOURCE -> sourceDialect.postValue(change.value)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations made in init.
        this.dictionaryRepository.removeListener(
            this
        )
        this.dialectDataSource.removeObserver(
            this
        )
    }

    fun startInput() {
        // Marks the text manager's analysis as stale when a new input session starts, so the next
        // refresh of stale sentences includes it.
        textManager.stale = true
    }

    fun translate() {
        // The input field is cleared right away, before the result arrives. The callbacks then
        // move the state to RESULT or ERROR.
        translationState.value = TranslationState.TRANSLATING
        val text = inputText.value
        inputText.value = ""
        if (text != null) {
            translatorUtility.translator.translate(
                text,
                sourceDialect.value,
                dialectDataSource.getDialectForKey(typerightLanguageDataSource.getCurrentLanguage().dialectKey),
                inputType,
                { result ->
                    translationState.value = TranslationState.RESULT
                    // The state is set to RESULT before the result itself. Observers of resultFlag
                    // can therefore briefly see RESULT while translationSourceText and
                    // translationTargetText still hold the previous values.
                    translationResult.value = result
                },
                { _ ->
                    translationState.value = TranslationState.ERROR
                }
            )
        }
    }

    fun moveCursorToCorrection(
        correction: CorrectionItem?,
    ) {
        if (correction == null) return

        val originalTextDiff = correction.edit.original.text.length
        // Puts the cursor just after the original text. For example, offset 10 with original "teh"
        // gives position 13.
        val newCursorPosition = correction.offset + originalTextDiff

        Logger.log("TYPERIGHT moveCursorToCorrection newCursorPosition $newCursorPosition")
        // The selection is collapsed to that single position. Nothing is emitted if no text input
        // is stored yet.
        val newTIS = textManager.textState.textInput?.copy(selectionStart = newCursorPosition, selectionEnd = newCursorPosition)
        newTIS?.let {
            keyboardEvents.value = it
        }
    }

    fun openSettings() {
        settingsEvent.call(Unit)
    }

    fun hideKeyboard() {
        hideKeyboardEvent.call(Unit)
    }

    fun selectFeature(
        grammarFeature: GrammarFeature,
    ) {
        selectedFeature.value = grammarFeature
    }

    fun onKeyEvent(event: PendingEvent, forwardToSuper: (PendingEvent) -> Unit) {
        // While translation is the selected feature, every key goes straight to the default
        // handling. This skips auto-correct and the special keys below.
        if (selectedFeature.value == GrammarFeature.TRANSLATION) {
            forwardToSuper(event)
        } else {
            if (event.codePoint == 32 && keyboardSettings.isAutoCorrectEnabled) {
                // Auto-correct on space with the first auto-correct suggestion
                toolbarDataProvider.toolbarItems.value?.let { suggestions ->
                    val autoCorrectSuggestions =
                        suggestions.filter { it is ChipListModel.WordChip && it.shouldSuggest }

                    // When an auto-correct chip exists, it is applied with isAutoCorrect set to
                    // true, and the space event itself is not forwarded.
                    if (autoCorrectSuggestions.isNotEmpty()) {
                        onToolbarItemSelected(autoCorrectSuggestions.first(), true)
                    } else {
                        forwardToSuper(event)
                    }
                } ?: forwardToSuper(event) // no suggestions yet: the space is typed
            } else if (event.keyCode == -14) { // Emoji
                showEmojiKeyboard()
            } else if (event.keyCode == -10) {
                // This only changes the selection in the data source. The new language reaches the
                // toolbar and text manager through activeLanguageLive.
                typerightLanguageDataSource.selectNextLanguage()
            } else {
                forwardToSuper(event)
            }
        }
    }

    fun onKeyPressed() {
        onUserInteraction()
    }

    fun onLongPress(): Boolean {
        longPressEvent.call(Unit)
        return true
    }

    fun onSwipe(swipeDirection: SwipeDirection): Boolean {
        val languages = typerightLanguageDataSource.getEnabledSubtypes()

        // With zero or one enabled language there is nothing to switch to, but the swipe is still
        // reported as handled.
        if (languages.size <= 1) {
            return true
        }
        val languageIndex = languages.indexOf(typerightLanguageDataSource.getCurrentLanguage())

        when (swipeDirection) {
            is SwipeBackward -> {
                val newLanguage =
                    if (languageIndex == 0 && languages.size > 1) {
                        languages.last()
                    } else {
                        languages[languageIndex - 1]
                    }

                typerightLanguageDataSource.saveSelectedLanguage(newLanguage)
            }

            is SwipeForward -> {
                val newLanguage =
                    if (languageIndex == languages.lastIndex && languages.size > 1) {
                        languages.first()
                    } else {
                        languages[languageIndex + 1]
                    }

                typerightLanguageDataSource.saveSelectedLanguage(newLanguage)
            }
        }

        // Saving the language is enough, because activeLanguageLive's map then reloads the toolbar
        // and text manager.
        return true
    }

    fun onUserInteraction() {
        Logger.log("TYPERIGHT onUserInteraction TRUE")
        isUserInteracting.value = true

        // Counts as paused once no further interaction happened within a second
        viewModelScope.launch {
            // Each call starts its own timer. With calls at 0 ms and 400 ms, the first timer wakes
            // at 1000 ms, sees 400 + 1000 > 1000 and does nothing. The second wakes at 1400 ms and
            // reports the pause.
            delay(1000L)

            if (lastInteractionTime + 1000L <= System.currentTimeMillis()) {
                Logger.log("TYPERIGHT onUserInteraction FALSE")
                userPausedInteracting()
                isUserInteracting.value = false
            }
        }

        // Stored after the coroutine is launched. Because the delayed check reads this field when
        // it wakes, it always sees the newest time.
        lastInteractionTime = System.currentTimeMillis()
    }

    fun openLanguagePicker() {
        languagePickerVisible.value = true
        translationState.value = TranslationState.LANGUAGE_PICKER
    }

    private fun updateUiState(e: MediatorLiveData<UiState>) {
        e.value =
            when (textManager.stateData.value) {
                // Loading shows the empty state whatever the session or interaction flags are.
                TextManager.State.LOADING -> UiState.EmptyState
                TextManager.State.ERROR ->
                    if (isSessionActive.value == false) {
                        UiState.HiddenState
                    } else {
                        UiState.ErrorState(
                            textManager.lastException
                        )
                    }
                TextManager.State.IDLE, null -> {
                    val toolbarItems =
                        toolbarDataProvider.misspellings.value
                    if (!toolbarItems.isNullOrEmpty()) {
                        // Selection is shown only once the user has paused. For example, three
                        // misspellings with one punctuation edit give SelectionState(1, 2).
                        if (isUserInteracting.value == false) {
                            val featuresCount =
                                toolbarItems.count { it.edit.isPunctuation }
                            val predictionsCount =
                                toolbarItems.count { !it.edit.isPunctuation }

                            UiState.SelectionState(featuresCount, predictionsCount)
                        } else {
                            UiState.IdleState
                        }
                    } else {
                        if (isSessionActive.value == false) {
                            UiState.HiddenState
                        } else {
                            val textInputState = textManager.textState.textInput

                            // Empty text maps to LoadingState. A null text input falls through to
                            // the sentence check instead.
                            if (textInputState?.text?.isEmpty() == true) {
                                UiState.LoadingState
                            } else if (textManager.textState.sentences.all { it.hasCorrections() && !it.resultsNeedRefresh }) {
                                UiState.RefreshingState
                            } else {
                                UiState.SuccessState
                            }
                        }
                    }
                }
            }
    }

    private fun updateKeyboardFeature(e: MediatorLiveData<KeyboardFeature>) {
        // The first matching branch wins, in this order: what's new, tutorial, emoji keyboard,
        // grammar features, translation, and typing as the fallback.
        e.value =
            when {
                // WHATS NEW
                userSettings.isWhatsNewViewRequested() -> {
                    KeyboardFeature.WHATS_NEW
                }

                // TUTORIAL
                userSettings.isKeyboardBuiltInTutorialRequested() -> {
                    KeyboardFeature.TUTORIAL
                }

                // EMOJI
                emojiKeyboardVisible.value == true -> {
                    KeyboardFeature.EMOJI_KEYBOARD
                }

                // GRAMMAR
                toolbarMode.value == FeatureType.FEATURES &&
                        grammarFeaturesVisible.value == true ->
                    KeyboardFeature.GRAMMAR_FEATURES

                // TRANSLATION
                selectedFeature.value == GrammarFeature.TRANSLATION -> {
                    KeyboardFeature.TRANSLATION
                }

                else -> {
                    KeyboardFeature.TYPING_KEYBOARD
                }
            }
    }

    private fun updateMoodsState(e: MediatorLiveData<MoodsState?>) {
        // Without premium the state is Locked, whatever the text or analysis outcome.
        if (!hasPremium()) return e.setValue(MoodsState.Locked)

        // Blank text yields EmptyText. A null text input skips this check and falls through to the
        // outcome mapping.
        if (textManager.textState.textInput?.text?.isBlank() == true) return e.setValue(MoodsState.EmptyText)

        val moodsErrorOrResult =
            when (val moods = moodsResult.value) {
                is Outcome.Idle -> MoodsState.Loading
                is Outcome.Failure ->
                    if (isSessionActive.value == false) MoodsState.Inactive else MoodsState.Error(moods.error)
                is Outcome.Success ->
                    (moods.value as MoodsResult?)?.let { MoodsState.Result(it) } ?: MoodsState.NoResult
                // No analysis has run yet. An inactive session shows Inactive, and an active one
                // clears the state to null.
                null ->
                    if (isSessionActive.value == false) MoodsState.Inactive else null
            }

        e.value = moodsErrorOrResult
    }

    private fun updateTranslationSourceDialect(e: MediatorLiveData<Dialect?>) {
        Logger.log("KEYBOARDVIEWMODEL translationfeaturestate: ${translationState.value}")
        e.value =
            if (translationState.value != TranslationState.CLOSED) {
                dialectDataSource.getDialectForApp(
                    Translation.Position.SOURCE,
                    Translation.App.TYPERIGHT_KEYBOARD
                )
            } else {
                null
            }
    }

    fun showUpgrade(trigger: PaywallSource) {
        // postValue lets callers trigger the paywall from any thread.
        upgradeEvent.postValue(trigger)
    }

    fun openApp() {
        openAppEvent.call(Unit)
    }

    fun clearTranslationInput() {
        // Clears the typed text and returns from any translation state to TYPING, so the result
        // and error flags turn false.
        inputText.value = ""
        translationState.value = TranslationState.TYPING
    }

    companion object
}
