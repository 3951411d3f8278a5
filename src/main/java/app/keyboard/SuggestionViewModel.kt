/*
 * Builds the keyboard's suggestion toolbar state from the prediction and sentence streams of
 * TextManager. Word predictions are first filtered against a profanity list. The first remaining
 * prediction can be flagged by shouldSuggest, and a flag produces an autocorrect chip holding the
 * typed word. toolbarItems then puts that chip, or else a pending replacement chip, in front of
 * the word chips. Misspellings and synonyms come from sentence data as separate streams, and
 * refresh() forces predictions and misspellings to be rebuilt. The profanity and abbreviation
 * lists stay empty until updateLanguage runs.
 */
package app.keyboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.android.findLastSentenceStart
import app.android.isAllUpperCase
import app.android.isWordDelimiter
import app.correction.CorrectionEdit
import app.correction.CorrectionItem
import app.dialects.toLanguageKey
import app.dictionary.DictionaryRepository
import feature.ChipListModel
import feature.ChipListModel.AutoCorrectChip
import feature.ChipListModel.ReplacementChip
import feature.ChipListModel.WordChip
import app.calviria.TyperightLanguage
import logging.Logger
import app.sentences.SentenceResult
import app.sentences.TextManager
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.settings.KeyboardSettings
import prediction.AbbreviationLoader
import prediction.ExpansionPrediction
import prediction.Prediction
import prediction.PredictionResult
import prediction.ProfanityLoader
import prediction.WordPrediction
import java.util.Locale

class SuggestionViewModel(
    private val textManager: TextManager,
    private val dictionaryRepository: DictionaryRepository,
    private val profanityFilter: ProfanityLoader,
    private val abbreviations: AbbreviationLoader,
    private val keyboardSettings: KeyboardSettings
) {
    // Marker value that makes the dependent transformations run again
    private object Cleared
    private val currentWord: LiveData<PredictionResult?> = textManager.predictionsData
    /**
     * Fired by refresh() and fed into both wordChangeSignal and misspellingSource, so one call
     * rebuilds both derived lists.
     */
    private val refreshTrigger = SingleLiveEvent<Unit>()
    private var profanityWords = listOf<String>()
    private var abbreviationWords = listOf<String>()

    fun refresh() {
        refreshTrigger.call(Unit)
    }

    /**
     * Carries no data, because the switchMap block rereads currentWord.value. A new prediction
     * result or a refresh is enough to rebuild predictionItems.
     */
    private val wordChangeSignal = MediatorLiveData<Cleared>().apply {
        fun clearValue() {
            value = Cleared
        }
        addSource(refreshTrigger) { clearValue() }
        addSource(currentWord) { clearValue() }
    }

    /**
     * Flattens the corrections of every sentence into one list. distinctUntilChanged keeps
     * misspellings from being rebuilt unless the flattened list differs by equals.
     */
    private val sentenceWords: LiveData<List<CorrectionEdit>> =
        textManager.sentencesData.map { sentences ->
            sentences.sentences.flatMap { it.corrections.orEmpty() }
        }.distinctUntilChanged()

    private val misspellingSource = MediatorLiveData<Cleared>().apply {
        fun clearValue() {
            value = Cleared
        }
        addSource(refreshTrigger) { clearValue() }
        addSource(sentenceWords) { clearValue() }
    }

    /**
     * Rereads sentencesData.value instead of using the signal value, and keeps only corrections
     * whose original text is not a dictionary word. The two indices locate the correction: the
     * third correction of the second sentence becomes CorrectionItem(1, 2, ...).
     */
    val misspellings = misspellingSource.switchMap {
        liveData {
            val misspellings = mutableListOf<CorrectionItem>()
            textManager.sentencesData.value?.sentences?.forEachIndexed { sentenceIndex, sentence ->
                sentence.corrections?.forEachIndexed { correctionIndex, corrections ->
                    if (!dictionaryRepository.existsWord(corrections.original.text)) {
                        CorrectionItem(
                            sentenceIndex,
                            correctionIndex,
                            corrections,
                            sentence.text,
                            sentence.startIndexInFullText
                        ).run(misspellings::add)
                    }
                }
            }
            emit(misspellings)
        }
    }

    private val replacementSuggestion = MutableLiveData<ReplacementChip?>(null)

    fun clearReplacement() {
        replacementSuggestion.value = null
    }

    /**
     * Wraps the trimmed text as an ExpansionPrediction with score 0. toolbarItems shows it only
     * while suggestions are enabled and no autocorrect chip exists.
     */
    fun showReplacement(replacedText: String, show: Boolean) {
        if (show) {
            val replacementChip = ExpansionPrediction(replacedText.trim(), 0f).run(::ReplacementChip)
            replacementSuggestion.value = replacementChip
        } else {
            replacementSuggestion.value = null
        }
    }

    private val predictionItems: LiveData<List<WordChip>> = wordChangeSignal.switchMap {
        liveData {
            // With no prediction result yet, an empty list is emitted so the toolbar clears.
            val result = currentWord.value ?: return@liveData emit(listOf())
            val words = mutableListOf<WordChip>()
            val predictionWords = result.predictions.filter { it.text !in profanityWords }
            // Indices count after profanity filtering. If the top prediction is filtered out, the
            // next one becomes index 0 and can be flagged.
            predictionWords.forEachIndexed { index, prediction ->
                val nextChar = textManager.textState.suffix.firstOrNull()
                val isSuggestion = when (index) {
                    0 -> shouldSuggest(prediction, result, nextChar ?: '\u0000')
                    else -> false
                }
                val item = WordChip(prediction, isSuggestion)
                words.add(item)
            }
            return@liveData emit(words)
        }
    }

    /**
     * Only replaces the lists. Chips already built keep the old filtering until the next word
     * change or refresh().
     */
    fun updateLanguage(typerightLanguage: TyperightLanguage) {
        val dialect = typerightLanguage.dialectKey.toLanguageKey().value
        profanityWords = profanityFilter.loadProfanityList(dialect)
        abbreviationWords = abbreviations.loadAbbreviations(dialect)
    }

    /**
     * Each rule can veto the suggestion, and true is returned only when every check passes.
     */
    private suspend fun shouldSuggest(
        prediction: Prediction,
        result: PredictionResult,
        nextChar: Char
    ): Boolean {
        // prediction is based on full word already
        if (result.complete) return false

        // user has chosen not to display suggestions
        if (!keyboardSettings.suggestionsEnabled) return false

        // prediction is likely to be correct
        if (prediction.certain) return false

        // score isn't high enough
        if (prediction.score < 0.25f) return false

        // not a word suggestion
        if (prediction !is ExpansionPrediction && prediction !is WordPrediction) return false

        val inputText = result.inputText
        // The checked word runs from the index findLastSentenceStart returns to the end, or is the
        // whole input when it returns null.
        val wordStart = inputText.findLastSentenceStart() ?: 0
        val word = inputText.substring(wordStart)

        // in dictionary
        if (dictionaryRepository.existsWord(word.trim().lowercase(Locale.ROOT))) return false

        // acronym
        if (word.length >= 2 && word.trim().isAllUpperCase()) return false

        // ends with word separator
        if (inputText.lastOrNull()?.let(::isWordDelimiter) == true) return false

        // capitalized
        if (wordStart > 0 && word.firstOrNull()?.isUpperCase() == true) return false

        // common abbreviation
        if (abbreviationWords.any { abbreviation ->
                abbreviation.lowercase(Locale.ENGLISH).equals(word.trim(), ignoreCase = true)
            }
        ) return false

        // prediction ends with a word separator
        if (prediction.text.lastOrNull()?.let(::isWordDelimiter) == true) return false

        // Suggest only when the cursor is at the end of the text or just before a space.
        if (nextChar != '\u0000' && nextChar != ' ') return false

        return true
    }


    /**
     * The chip holds the user's typed word rather than the prediction, trimmed and with score 0.
     * It is null whenever the first word chip is not flagged.
     */
    private val autoCorrectItem = predictionItems.map { predictionToolbarItems: List<WordChip> ->
        if (predictionToolbarItems
                .firstOrNull()
                ?.takeIf(WordChip::shouldSuggest) != null
        ) {
            currentWord.value?.inputText?.run {
                this.substring(this.findLastSentenceStart() ?: 0).trim()
            }?.let { word ->
                ExpansionPrediction(word, 0f).run { AutoCorrectChip(this) }
            }
        } else null
    }.distinctUntilChanged()

    /**
     * Keeps only sentences with at least one positioned synonym set. A sentence with null
     * synonymSets counts as having none.
     */
    val synonyms: LiveData<List<SentenceResult>> = MediatorLiveData<List<SentenceResult>>().apply {
        fun updateSynonyms() {
            Logger.log("FEATURES updating synonyms")
            val value = textManager.sentencesData.value?.sentences?.filter {
                it.synonymSets?.any { synonyms -> synonyms.isPositioned } ?: false
            } ?: emptyList()
            this.value = value
        }
        addSource(textManager.sentencesData) { updateSynonyms() }
    }.distinctUntilChanged()

    /**
     * The autocorrect chip wins over the replacement chip, so at most one of them leads the list.
     * Disabling suggestions drops both but still lists predictions. Any of the four sources
     * triggers a rebuild, and equal lists are suppressed.
     */
    val toolbarItems = MediatorLiveData<List<ChipListModel>>().apply {
        fun combineToolbarItems() {
            val newItems = mutableListOf<ChipListModel>()
            if (keyboardSettings.suggestionsEnabled) {
                autoCorrectItem.value?.run(newItems::add) ?: replacementSuggestion.value?.run(newItems::add)
            }
            predictionItems.value?.run(newItems::addAll)
            value = newItems
        }
        addSource(predictionItems) { combineToolbarItems() }
        addSource(autoCorrectItem) { combineToolbarItems() }
        addSource(replacementSuggestion) { combineToolbarItems() }
        addSource(keyboardSettings.suggestionsEnabledLiveData) { combineToolbarItems() }
    }.distinctUntilChanged()

    companion object
}
