/*
 * Keeps a sentence-by-sentence model of the text being edited (a ResultCache of SentenceResult
 * entries, each with its start offset, corrections and synonym sets) and publishes every new state
 * through LiveData. Input arrives through onInputUpdated. That call either splits the whole text
 * again or reconciles only the edited region, then launches a refresh of flagged sentences and a
 * prediction update. scanSentence fetches corrections on the io dispatcher, then looks up synonyms
 * for adjectives, and writes each result back by sentence index. The apply and replace methods
 * edit a copy of the sentence list and all end in applyReplacement, which shifts offsets, rebuilds
 * the full text, stores the new textState and returns the TextInput for the caller to show.
 * setLanguage has to run before any scan or prediction reads currentTyperightLanguage.
 */
package app.sentences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.android.findLastSentenceStart
import app.android.findMatchRanges
import app.android.isSentenceEnder
import app.android.splitSentences
import app.correction.CorrectionsResult
import app.correction.PartOfSpeech
import app.corrections.CorrectionsFetcher
import app.dialects.toLanguageKey
import app.dispatch.CoroutineDispatchers
import app.keyboard.TextInput
import app.calviria.TyperightLanguage
import app.prediction.AutocompletePredictor
import app.prediction.AutocorrectPredictor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import logging.Logger
import prediction.Prediction
import prediction.PredictionResult
import prediction.PredictionSource
import prediction.logPredictions
import synonyms.SynonymRepository
import java.util.Locale

class TextManager(private val correctionsApiClient: CorrectionsFetcher,
                  private val autoCorrector: AutocorrectPredictor,
                  private val autoCompletor: AutocompletePredictor,
                  private val synonymsRepository: SynonymRepository,
                  private val coroutineDispatchers: CoroutineDispatchers) {

    /**
     * lateinit: scanSentence and updatePredictions read it, so reaching either before the first
     * setLanguage throws UninitializedPropertyAccessException.
     */
    private lateinit var currentTyperightLanguage: TyperightLanguage
    /**
     * Set from outside; onInputUpdated reads it once to decide whether existing sentence results
     * may be kept, then always resets it to false.
     */
    var stale = false
    /**
     * Cleared at the start of every fetchSentencesFor run and set only when that run catches an
     * exception, so it reflects the latest fetch.
     */
    var lastException: Exception? = null
        private set
    /**
     * Last published prediction result. Its inputText serves two purposes: skipping repeated
     * predictions for the same input, and detecting the sentence-start mode (inputText " ") used
     * by the apply-prediction methods.
     */
    private var predictionsUpdate: PredictionResult? = null
    /**
     * Running prediction coroutine; updatePredictions cancels and joins it before launching the
     * next one, and a job that publishes a result sets this back to null.
     */
    private var predictionJob: Job? = null

    private val _predictionsData = MutableLiveData<PredictionResult?>()
    val predictionsData: LiveData<PredictionResult?>
        get() = _predictionsData
    private val _sentencesData = MutableLiveData<ResultCache>()
    val sentencesData: LiveData<ResultCache>
        get() = _sentencesData
    /**
     * Emits the cursor of each new textState's input, or null when there is no input or
     * getCursorPosition returns null.
     */
    val caretData = _sentencesData.map {
        it.textInput?.getCursorPosition()
    }
    /**
     * LOADING while fetchSentencesFor scans, IDLE after every index succeeds, ERROR after the
     * first exception.
     */
    val stateData = MutableLiveData(State.IDLE)

    /**
     * Every mutation builds a new ResultCache or copy, assigns it here and then posts the same
     * object to _sentencesData, so observers see each step in order.
     */
    var textState = ResultCache()
        private set

    enum class State {
        ERROR,
        LOADING,
        IDLE
    }

    /**
     * Rebuilds all sentences from scratch; each one stores its start offset in the full text.
     * Corrections and synonyms held earlier are dropped, and only the sentence under the cursor is
     * flagged for refresh.
     */
    fun initializeSentences(textInput: TextInput) {
        val newSentences = mutableListOf<SentenceResult>()
        textInput.text.splitSentences().forEach { indices ->
            val text = textInput.text.slice(indices)

            val indexInFull = indices.first
            newSentences.add(SentenceResult(indexInFull, text))
        }

        // A null cursor, or a cursor that findSentenceIndex cannot place, leaves every sentence
        // unflagged.
        val currentSentenceIndex = textInput.getCursorPosition()?.let { newSentences.findSentenceIndex(it) }
        currentSentenceIndex?.let {
            newSentences[it] = newSentences[it].copy(resultsNeedRefresh = true)
        }

        Logger.debug("TYPERIGHT Initialized sentences: -------------")
        newSentences.forEach { sentence ->
            Logger.debug("TYPERIGHT start:${sentence.startIndexInFullText} toRefresh:${sentence.resultsNeedRefresh} text:'${sentence.text}'")
        }
        Logger.debug("TYPERIGHT Initialized end (current sentence index: $currentSentenceIndex)----------")

        textState = ResultCache(textInput, newSentences)
        _sentencesData.value = textState
    }

    /**
     * Returns early when the same language is already set; otherwise reconfigures synonyms and
     * both predictors, then invalidates all results.
     */
    suspend fun setLanguage(scope: CoroutineScope, newLanguage: TyperightLanguage) {
        if (::currentTyperightLanguage.isInitialized && currentTyperightLanguage == newLanguage) return

        currentTyperightLanguage = newLanguage
        synonymsRepository.setLanguage(newLanguage.dialectKey.toLanguageKey().value)
        autoCompletor.completeWithDialect(scope, newLanguage.dialectKey)
        autoCorrector.correctWithDialect(scope, newLanguage.dialectKey)

        // forceUpdate is needed because the prediction input text has not changed, so the equality
        // check in updatePredictions would otherwise skip the new language.
        if (predictionsUpdate != null) {
            scope.launch { updatePredictions(scope, true) }
        }

        val ts = textState
        val ti = ts.textInput
        // Without a text input the sentence list stays as it is.
        ti?.let {
            // if there is a text input, clear all results and mark every sentence for refresh
            val newSentences = ts.sentences.map {
                it.copy(
                    resultsNeedRefresh = true,
                    corrections = null,
                    synonymSets = null
                )
            }
            textState = ts.copy(sentences = newSentences)
            _sentencesData.value = textState
        }
    }

    /**
     * Groups the sets by word. A group in which every set has a known position is kept as it is.
     * Otherwise the group's positions are rebuilt by searching the text, and each set gets the
     * first entry's synonyms. Example: three sets for "big" with one at -1, and two matches in the
     * text, give two positioned sets plus one set at -1.
     */
    private fun mergeSuggestions(
        synonymSets: List<SynonymSet>,
        text: String
    ): List<SynonymSet> {
        // we don't have the exact location of the word in this sentence text
        // so let's just assume that the suggestions are in order

        // if any index is -1, then lets find the indices ourselves
        if (synonymSets.isEmpty()) return emptyList()

        val newSynSets = mutableListOf<SynonymSet>()

        synonymSets.groupBy { it.word }.forEach { (word, group) ->
            val allSyns = group.first().synonyms

            // True when no set in the group has the unknown position -1.
            if (group.firstOrNull { it.startIndexInTextBlock == -1 } == null) {
                newSynSets.addAll(group)
                return@forEach
            }

            val indices = group.size
            val ranges = text.findMatchRanges(word)

            ranges.forEach { pos ->
                newSynSets.add(SynonymSet(word, allSyns, pos))
            }

            // Negative when the text has more matches than the group had sets; 0 until a negative
            // number is empty, so no -1 sets are added and every match is kept.
            val missingRanges = indices - ranges.size
            (0 until missingRanges).forEach {
                newSynSets.add(SynonymSet(word, allSyns, -1))
            }
        }

        return newSynSets
    }

    /**
     * Picks sentences that have no corrections yet or are flagged, then scans them in order.
     */
    suspend fun refreshStaleSentences() {

        val indices = mutableListOf<Int>()
        textState.sentences.forEachIndexed { index, text ->
            if (!text.hasCorrections() || text.resultsNeedRefresh) {
                indices.add(index)
            }
        }

        fetchSentencesFor(indices)
    }

    /**
     * Unlike refreshStaleSentences, this ignores whether corrections are missing and scans only
     * flagged sentences.
     */
    suspend fun refreshMarkedSentences() {
        val indices = mutableListOf<Int>()
        textState.sentences.forEachIndexed { index, text ->
            if (text.resultsNeedRefresh) {
                indices.add(index)

            }
        }

        fetchSentencesFor(indices)
    }

    /**
     * Reads the sentence at this index when called, sends its text for corrections, stores them,
     * then derives synonym sets for adjectives. Both write-backs go through index-based setters
     * that skip an index past the end of the list.
     */
    private suspend fun scanSentence(index: Int) {
        Logger.debug("TYPERIGHT scan sentence $index")

        val sentence = textState.sentences[index]

        val textToSend = sentence.text


        val corrections = withContext(coroutineDispatchers.io) {
            correctionsApiClient.fetchCorrections(currentTyperightLanguage.dialectKey, textToSend)
        }

        setSentenceCorrections(index, corrections)

        // only want synonyms for adjectives
        val synonymSets = withContext(coroutineDispatchers.default) {
            // Maps each adjective token to the list of its tagged start indices; the list size is
            // the number of occurrences.
            val adjectives = corrections.taggedTokens
                .filter { it.type == PartOfSpeech.Adjective }
                .groupBy({ it.token }, { it.startIndex })

            val newSynonymSets = mutableListOf<SynonymSet>()

            adjectives.forEach { entry ->
                val synonyms = synonymsRepository.loadSynonyms(entry.key)
                // Positions come from searching the sentence text, not from the tagged start
                // indices.
                val ranges = textToSend.findMatchRanges(entry.key)

                // occurrences without a found position get -1
                if (synonyms.isNotEmpty()) {
                    ranges.forEach { pos ->
                        newSynonymSets.add(SynonymSet(entry.key, synonyms, pos))
                    }

                    // Example: "big" tagged twice but found once in the text gives one positioned
                    // set and one at -1. An adjective with no synonyms adds nothing.
                    val missingRanges = entry.value.size - ranges.size
                    ( 0 until  missingRanges).forEach {
                        newSynonymSets.add(SynonymSet(entry.key, synonyms, -1))
                    }
                }
            }
            return@withContext newSynonymSets
        }

        applyCompletions(index, synonymSets)
    }

    /**
     * Replaces only the synonym sets of one sentence through withSynonymSets, and does nothing
     * when the index is past the end of the list.
     */
    private fun applyCompletions(updateSentenceIndex: Int, suggestions: List<SynonymSet>) {
        // make a copy of sentences
        val newSentences = textState.sentences.toMutableList()

        if (newSentences.lastIndex < updateSentenceIndex) {
            return
        }

        newSentences[updateSentenceIndex] = newSentences[updateSentenceIndex].withSynonymSets(suggestions)
        textState = textState.copy(sentences = newSentences)
        _sentencesData.value = textState
    }

    /**
     * Sentences are contiguous slices of the full text, so joining them with no separator rebuilds
     * the whole text.
     */
    private fun joinSentenceTexts(sentences: List<SentenceResult>): String {
        return sentences.joinToString(separator = ""){ it.text }
    }

    /**
     * Keeps the sentences before the current one and after the sentence that held the old
     * selectionEnd, checks them against the new text, and splits only the region in between again.
     * It returns without change when there is no current sentence index, no old input, or the old
     * selection end cannot be placed.
     */
    private fun reconcileSentences(textInput: TextInput) {
        val currentSentenceIndex = textState.sentenceIndex ?: return
        val oldInput = textState.textInput ?: return
        val currentSentenceIndexAfter = oldInput.selectionEnd.let {
            textState.sentences.findSentenceIndex(it)
        } ?: return

        val preSentences = mutableListOf<SentenceResult>()
        val postSentences = mutableListOf<SentenceResult>()

        for (i in 0 until currentSentenceIndex) {
            preSentences.add(textState.sentences[i])
        }

        for (i in currentSentenceIndexAfter+1..textState.sentences.lastIndex) {
            postSentences.add(textState.sentences[i])
        }

        // Length change of the whole text. Example: old length 20 and new length 23 give diff 3,
        // so a kept sentence that began at 15 is checked at 18.
        val diff = textInput.text.length - (textState.textInput?.text?.length ?: 0)

        // verify that the sentences we intend to keep have matching text
        var discrepancy = false
        // slice throws when a shifted range runs past the new text; that case is caught and
        // treated as a mismatch.
        try {
            preSentences.forEach {
                if(it.text != textInput.text.slice(it.startIndexInFullText until it.startIndexInFullText + it.text.length)) {
                    discrepancy = true
                }
            }
            postSentences.forEach {
                val newStartIndex = it.startIndexInFullText + diff
                if(it.text != textInput.text.slice(newStartIndex until newStartIndex + it.text.length)) {
                    discrepancy = true
                }
            }

        } catch (e: Exception) {
            Logger.debug("TYPERIGHT discrepancy detected")
            discrepancy = true
        }

        // Any mismatch falls back to splitting the whole text and drops every kept result.
        if (discrepancy) {
            initializeSentences(textInput)
            return
        }

        // The edited middle region starts after all kept leading text and ends before all kept
        // trailing text. This assumes the kept sentences cover the text from offset 0 and up to
        // its end with no gaps.
        val filteredText = textInput.text.substring(preSentences.sumOf { it.text.length }, textInput.text.length - postSentences.sumOf { it.text.length })

        val oldCorrections = textState.sentences[currentSentenceIndex].corrections

        val newCurrentSentences = mutableListOf<SentenceResult>()

        filteredText.splitSentences().forEach { indices ->
            val text = filteredText.slice(indices)

            val totalIndex = indices.first + preSentences.sumOf { it.text.length }

            // Old corrections of the edited sentence carry over to a new piece only when they
            // still match that piece's text.
            val relevantCorrections = oldCorrections?.filter { it.matchesText(text) }

            // Every sentence rebuilt from the middle region is flagged for refresh.
            newCurrentSentences.add(SentenceResult(totalIndex, text, true, relevantCorrections))
        }

        val fullSentences = preSentences + newCurrentSentences + postSentences.map {
            it.shift(diff)
        }

        textState = ResultCache(textInput, fullSentences)
        _sentencesData.value = textState
    }

    /**
     * Builds the input for prediction from the prefix before the cursor. A single space stands for
     * "at a sentence start" and yields articles; otherwise it tries an expansion or
     * autocorrection, then completions, then conjunctions. Any earlier prediction job is cancelled
     * first.
     */
    private suspend fun updatePredictions(scope: CoroutineScope, forceUpdate: Boolean = false) {
        Logger.debug("TYPERIGHT update predictions")

        // Example: prefix "Hello wor" is used as is, trailing spaces included; prefix "Done. "
        // trims to end in a sentence ender and becomes " "; a blank prefix also becomes " ".
        val currentInputText = textState.prefix.let {
            val trimmed = it.trimEnd(' ')
            val isWord = trimmed.isNotBlank() && !isSentenceEnder(trimmed.last())
            if (isWord) it else " "
        }

        // Same input as the published result means nothing to do, unless the call is forced.
        if (predictionsUpdate?.inputText == currentInputText && !forceUpdate) {
            Logger.debug("TYPERIGHT TextManager input text for prediction is still the same, no need to predict again")
            return
        }

        // The published result is cleared before the old job is cancelled, so observers never keep
        // predictions for older input.
        predictionsUpdate = null
        _predictionsData.value = null
        predictionJob?.cancelAndJoin()

        predictionJob = scope.launch {
            Logger.debug("TYPERIGHT TextManager predictionCoroutineJob launching")
            if (currentInputText == " ") {
                val articles = PredictionSource.getArticles(currentTyperightLanguage.dialectKey)
                val result = PredictionResult(currentInputText, articles, complete = false)
                predictionsUpdate = result
                _predictionsData.value = result
                predictionJob = null
                return@launch
            }

            // The job checks isActive after each stage; a cancelled job publishes null instead of
            // a result built for input that is out of date.
            if (!isActive) {
                predictionsUpdate = null
                _predictionsData.value = null
                return@launch
            }

            // 1. check for digit | phrase
            val expansionPrediction = if (currentInputText.last().isLetterOrDigit()) {
                PredictionSource.getExpansion(currentInputText, currentTyperightLanguage.dialectKey)
                    ?: autoCorrector.correctWord(currentInputText, scope)
            } else null

            if (!isActive) {
                predictionsUpdate = null
                _predictionsData.value = null
                return@launch
            }
            // 2. check for autocomplete
            val allCompletions = autoCompletor.completeWord(currentInputText, scope)
            listOf(expansionPrediction).logPredictions("correction")
            allCompletions.logPredictions("completions")
            // Drops completions that the autocorrector would itself correct. The return@launch
            // inside the lambda ends the whole job when it is cancelled mid-filter.
            val completions = allCompletions
                .filter {
                    if (!isActive) {
                        predictionsUpdate = null
                        _predictionsData.value = null
                        return@launch
                    }
                    autoCorrector.correctWord(it.text, scope) == null
                }
                .toMutableList()

            // 3. check for conjunctions
            val conjunctions = PredictionSource.getConjunctions(currentTyperightLanguage.dialectKey)


            // if the correction is the same as a prediction, remove prediction
            val combined = mutableListOf<Prediction?>()
            combined.add(expansionPrediction)

            combined.addAll(completions)
            combined.addAll(conjunctions)

            // Case-insensitive dedupe with Locale.ROOT keeps the first occurrence, so the
            // correction wins over an equal completion and a completion wins over an equal
            // conjunction.
            val distinctCombined = combined.filterNotNull().distinctBy { it.text.lowercase(Locale.ROOT) }

            val correctionText = expansionPrediction?.text
            val completion1 = completions.getOrNull(0)?.text
            val completion2 = completions.getOrNull(1)?.text
            val completion3 = completions.getOrNull(2)?.text
            val conjunctions_1 = conjunctions.getOrNull(0)?.text
            val conjunctions_2 = conjunctions.getOrNull(1)?.text
            val conjunctions_3 = conjunctions.getOrNull(2)?.text

            Logger.debug("PREDICTIONS combined: [C] $correctionText [P] $completion1 | $completion2 | $completion3 [PH] $conjunctions_1 | $conjunctions_2 | $conjunctions_3")

            distinctCombined.logPredictions("currentPredictions")

            // Marked complete only when there is no expansion or correction.
            val result = PredictionResult(currentInputText, distinctCombined, expansionPrediction == null)

            // A job cancelled while the predictors waited returns with their empty results and
            // publishes nothing.
            if (!isActive) {
                predictionsUpdate = null
                _predictionsData.value = null
                return@launch
            }
            predictionsUpdate = result
            _predictionsData.value = result

            predictionJob = null
        }
    }

    /**
     * Compares the new input with the stored one and picks the cheapest update. A caret-only move
     * just stores the input. The text-change cases reconcile the edited sentences. Everything
     * else, such as an edit that leaves a selection, splits the whole text again.
     */
    fun updateSentences(textInput: TextInput) {

        Logger.debug("TYPERIGHT TextManager updateSentences")

        // 1. detect differences
        val selectionHasChanged = if (textInput == textState.textInput) {
            false
        } else {
            textInput.selectionStart != textState.textInput?.selectionStart
                    || textInput.selectionEnd != textState.textInput?.selectionEnd
        }

        val textHasChanged = textInput.text != textState.textInput?.text

        Logger.debug("TYPERIGHT TextManager updateSentences selectionHasChanged:$selectionHasChanged textHasChanged:$textHasChanged")

        when {
            selectionHasChanged && !textHasChanged -> {
                // caret must have been moved
                textState = textState.copy(textInput = textInput)
                _sentencesData.value = textState
            }
            // Requires a stored input without a selection. When no current sentence index exists,
            // this branch changes nothing, and textState keeps the old input.
            textHasChanged && textState.textInput?.hasSelection() == false && !textInput.hasSelection() -> {
                if (textState.sentenceIndex != null) {
                    reconcileSentences(textInput)
                }
            }
            // Typing over a selection collapses it, which this branch handles.
            textHasChanged && textState.textInput?.hasSelection() == true && !textInput.hasSelection() -> {
                reconcileSentences(textInput)
            }
            textHasChanged && selectionHasChanged -> {
                // if both text input, and caret position
                reconcileSentences(textInput)
            }
            else -> {
                initializeSentences(textInput)
            }
        }
    }

    /**
     * Removes the chosen correction from its sentence, then replaces the correction's original
     * range, relative to the sentence start, with the corrected text. Returns null when either
     * index is invalid.
     */
    fun applyCorrection(sentenceIndex: Int, correctionIndex: Int): TextInput? {
        Logger.debug("TYPERIGHT apply correction s:$sentenceIndex e:$correctionIndex")

        val correction = textState.sentences.getOrNull(sentenceIndex)?.corrections?.getOrNull(correctionIndex) ?: return null

        // remove it from current sentence corrections
        val newSentences = textState.sentences.toMutableList()

        val tempSentence = newSentences.getOrNull(sentenceIndex) ?: return null

        val newCurrentSentenceCorrections = tempSentence.corrections?.toMutableList()
        newCurrentSentenceCorrections?.removeAt(correctionIndex)

        newSentences[sentenceIndex] = tempSentence.copy(corrections = newCurrentSentenceCorrections)

        val modifiedTextState = textState.copy(sentences = newSentences)

        // replace with corrected and refresh

        val start = correction.original.start
        val end = correction.original.end
        // Negative offsets are clamped to 0 so replaceRange in applyReplacement gets non-negative
        // bounds.
        val safeStart = start.coerceAtLeast(0)
        val safeEnd = end.coerceAtLeast(0)

        return applyReplacement(modifiedTextState, sentenceIndex, safeStart, safeEnd, correction.corrected.text)
    }

    fun applyEmoji(index: Int): TextInput? {
        Logger.debug("TYPERIGHT apply emoji $index")

        return null
    }

    /**
     * Finds the sentence whose start equals startOffset exactly and drops its synonym set at
     * wordStart. It then replaces word.length characters from wordStart, an offset relative to the
     * sentence. Example: wordStart 4, word "big", synonym "large" replace range 4 until 7 and grow
     * the sentence by 2.
     */
    fun applySynonym(startOffset: Int, word: String, synonym: String, wordStart: Int): TextInput? {
        Logger.debug("TYPERIGHT apply synonym $synonym $wordStart in sentence with start $startOffset")

        // first, find the sentence given the startOffset and get the index
        val finalSentenceIndex = textState.sentences.indexOfFirst { it.startIndexInFullText == startOffset }

        if (finalSentenceIndex == -1) return null

        val newSentences = textState.sentences.toMutableList()

        val relevantSentence = newSentences.getOrNull(finalSentenceIndex) ?: return null
        val updatedSynonyms = relevantSentence.synonymSets?.toMutableList()
        updatedSynonyms?.removeAll { it.startIndexInTextBlock == wordStart }
        newSentences[finalSentenceIndex] = relevantSentence.copy(synonymSets = updatedSynonyms)

        val tempTextState = textState.copy(sentences = newSentences)

        val start = wordStart
        val end = (wordStart + word.length)


        return applyReplacement(tempTextState, finalSentenceIndex, start, end, synonym)
    }

    /**
     * Handles a replacement whose selection may reach into later sentences. It merges the affected
     * sentences into one, optionally starts a new sentence in sentence-start mode, then replaces
     * up to the selection end.
     */
    fun applyPredictionSpanningSentences(prediction: Prediction): TextInput? {
        val currentInput = textState.textInput ?: return null

        var rangeStart = currentInput.selectionStart
        val rangeEnd = currentInput.selectionEnd

        var startSentenceIndex = textState.sentenceIndex ?: return null

        // True when the last prediction was made for sentence-start input " ".
        val isAutocorrect = predictionsUpdate?.inputText == " "

        val dupe = textState.sentences.toMutableList()

        var newTextInput: TextInput? = textState.textInput

        // -1 when the selection end cannot be placed, which skips the merge below.
        val endSentenceIndexOriginal = dupe.findSentenceIndex(rangeEnd) ?: -1

        // if the range ends in a later sentence, coalesce the sentences into
        // one sentence at the start index
        if (endSentenceIndexOriginal > startSentenceIndex) {

            // Example: a selection from sentence 1 into sentence 3 merges sentences 1 to 3 into
            // one flagged sentence at index 1 with no results, starting where sentence 1 started.
            val coalescedSentences = mutableListOf<SentenceResult>()
            for (i in startSentenceIndex .. endSentenceIndexOriginal) {
                coalescedSentences.add(dupe[i])
            }
            val newText = coalescedSentences.joinToString(""){ it.text }
            val newSentence = SentenceResult(coalescedSentences[0].startIndexInFullText, newText, true, null, null)

            // Removal runs from the highest index down so the lower indices stay valid.
            for (i in endSentenceIndexOriginal downTo startSentenceIndex) {
                dupe.removeAt(i)
            }

            dupe.add(startSentenceIndex, newSentence)
        }

        if (isAutocorrect) {
            val head = textState.prefix
            val newlyBegunSentenceText: String

            if (head.isNotBlank()) {
                val lastHeadChar = head.lastOrNull()
                val insertSpace = lastHeadChar != null && !lastHeadChar.isWhitespace()
                val originalSentence = dupe[startSentenceIndex]

                // Cuts the current sentence at the selection start; the text after it becomes the
                // new sentence's text.
                val remainingTextInCurrentSentence = originalSentence.text.substring(0, rangeStart - originalSentence.startIndexInFullText)
                dupe[startSentenceIndex] = originalSentence.withUpdatedText(remainingTextInCurrentSentence)

                newlyBegunSentenceText = originalSentence.text.removePrefix(remainingTextInCurrentSentence)

                if (insertSpace) {
                    dupe[startSentenceIndex] = dupe[startSentenceIndex].withUpdatedText(dupe[startSentenceIndex].text + " ")
                    // The space is appended at the end of the whole input text, and the selection
                    // moves one place to the right to match.
                    newTextInput = newTextInput?.let { it.copy(text = it.text + " ", selectionStart = it.selectionStart + 1, selectionEnd = it.selectionEnd + 1) }
                    rangeStart++
                }

                startSentenceIndex++
            } else {
                newlyBegunSentenceText = ""
            }

            // A new sentence is added only when no sentence exists yet at the advanced index.
            if (dupe.lastIndex < startSentenceIndex) {
                dupe.add(startSentenceIndex, SentenceResult(rangeStart, newlyBegunSentenceText, true, emptyList(), emptyList()))
            }
        }

        // replacement range relative to the sentence start
        val textCursorPos = rangeEnd - dupe[startSentenceIndex].startIndexInFullText
        var correctStartIndexAdjustment = rangeStart - dupe[startSentenceIndex].startIndexInFullText
        var prependSpace = false

        if (!isAutocorrect) {
            // A certain prediction is inserted after the whole prefix, with a leading space when
            // the prefix does not end in whitespace; an uncertain one replaces from the prefix's
            // last sentence start, or from 0 when none is found.
            if (prediction.certain) {
                prependSpace = !textState.prefix.last().isWhitespace()
                correctStartIndexAdjustment = textState.prefix.length
            } else {
                // it might be a 'partial word'
                correctStartIndexAdjustment = textState.prefix.findLastSentenceStart() ?: 0
            }
        }

        val tail = textState.suffix.firstOrNull()
        // A trailing space is added unless the text after the cursor already starts with
        // whitespace.
        val addTrailingWhiteSpace = tail == null || !tail.isWhitespace()

        val finalReplacement = (if (prependSpace) " " else "") + prediction.text.trim() + (if (addTrailingWhiteSpace) " " else "")

        // Cursor goes just past the inserted text. Example: sentence start 10, adjustment 5 and
        // replacement "word " give 10 + 5 + 5 = 20.
        val finalCursorPosition = dupe[startSentenceIndex].startIndexInFullText + correctStartIndexAdjustment + finalReplacement.length
        return applyReplacement(ResultCache(newTextInput, dupe), startSentenceIndex, correctStartIndexAdjustment, textCursorPos, finalReplacement, finalCursorPosition)
    }

    // if we have no current sentence, the prediction replaces all text
    fun applyPrediction(prediction: Prediction): TextInput? {
        // With no current sentence the prediction replaces all text; with no input, or no single
        // cursor position, the spanning-sentences path handles it.
        var sentenceIndex = textState.sentenceIndex ?: return replaceAllText(prediction.text)
        val currentInput = textState.textInput ?: return applyPredictionSpanningSentences(prediction)
        var rangeStart = currentInput.getCursorPosition() ?: return  applyPredictionSpanningSentences(prediction)

        val dupe = textState.sentences.toMutableList()

        var newTextInput: TextInput? = textState.textInput
        val lastHeadChar = textState.prefix.lastOrNull()

        val isAutocorrectPrediction = predictionsUpdate?.inputText == " "

        val correctStartIndexAdjustment: Int
        val prependSpace: Boolean
        if (isAutocorrectPrediction) {
            val head = textState.prefix
            val tail = textState.suffix
            val headIsNotBlank = head.isNotBlank()

            // The space is added only when the cursor is at the very end of the text and the
            // prefix ends in a non-space character.
            if (headIsNotBlank && tail.isEmpty() && lastHeadChar != null && !lastHeadChar.isWhitespace()) {
                dupe[sentenceIndex] = dupe[sentenceIndex].withUpdatedText(dupe[sentenceIndex].text + " ")
                newTextInput = newTextInput?.let { it.copy(text = it.text + " ", selectionStart = it.selectionStart + 1, selectionEnd = it.selectionEnd + 1) }
                rangeStart++
            }

            // split when the tail reaches a sentence break before any other text
            val firstNonWhitespace = tail.indexOfFirst { !it.isWhitespace() }
            val firstSentenceBreak = tail.indexOfFirst { isSentenceEnder(it) }
            // Splits at the cursor when the text after it reaches a sentence ender before any
            // non-whitespace character, provided there is text before the cursor.
            if (firstSentenceBreak > -1 && (firstNonWhitespace == -1 || firstNonWhitespace > firstSentenceBreak) && head.isNotEmpty()) {
                splitSentence(dupe, sentenceIndex, rangeStart)
                sentenceIndex++
            }

            // at the last sentence, the prediction starts a new sentence
            val nextSentenceIndex = sentenceIndex + 1
            // When the current sentence is the last one and the prefix holds text, the prediction
            // goes into a new sentence split off at the cursor.
            if (nextSentenceIndex > dupe.lastIndex && headIsNotBlank) {
                splitSentence(dupe, sentenceIndex, rangeStart)
                sentenceIndex = nextSentenceIndex
            }

            // Rebuilds the input text from the edited sentence list so it includes any appended
            // space.
            newTextInput = newTextInput?.copy(text = joinSentenceTexts(dupe))
            correctStartIndexAdjustment = rangeStart - dupe[sentenceIndex].startIndexInFullText
            prependSpace = false
        } else if (prediction.certain) {
            prependSpace = !textState.prefix.last().isWhitespace()
            correctStartIndexAdjustment = textState.prefix.length
        } else {
            // it might be a 'partial word'
            correctStartIndexAdjustment = textState.prefix.findLastSentenceStart() ?: 0
            prependSpace = false
        }

        // Replacement ends at the cursor, relative to the sentence start; it starts at
        // correctStartIndexAdjustment.
        val end = rangeStart - dupe[sentenceIndex].startIndexInFullText

        val firstTailChar = textState.suffix.firstOrNull()
        // Here only a literal space after the cursor suppresses the trailing space, unlike the
        // any-whitespace test in the spanning path.
        val addTrailingWhiteSpace = firstTailChar == null || firstTailChar != ' '

        val finalReplacement = (if (prependSpace) " " else "") + prediction.text.trim() + (if (addTrailingWhiteSpace) " " else "")

        return applyReplacement(ResultCache(newTextInput, dupe), sentenceIndex, correctStartIndexAdjustment, end, finalReplacement)
    }

    /**
     * sentenceIndex - the index in the List<SentenceResult> of the sentence we are replacing text in
     * rS - start of replacement, relative to the sentences start index
     * rE - end of replacement, relative to the sentences start index
     * rT - replacement text
     * cursorOverride - cursor position to set instead of adjusting the old selection
     */
    private fun applyReplacement(resultCache: ResultCache, sentenceIndex: Int, rS: Int, rE: Int, rT: String, cursorOverride: Int? = null): TextInput? {

        Logger.debug("TYPERIGHT applyReplacement start s:$sentenceIndex rS:$rS rE:$rE rT:$rT")

        // An index one past the last sentence falls back to an empty sentence at offset 0, which
        // is then appended below.
        val sentence = resultCache.sentences.getOrNull(sentenceIndex) ?: SentenceResult(0, "")
        val textInput = resultCache.textInput ?: return null

        val sentenceText = sentence.text
        // Example: replacing 3 characters (rS 4, rE 7) with "large" gives lengthDiff 2.
        val lengthDiff = rT.length - (rE - rS)
        val newCorrections = sentence.corrections?.toMutableList() ?: mutableListOf()
        val newSynonymSets = sentence.synonymSets?.toMutableList() ?: mutableListOf()
        val newSentences = resultCache.sentences.toMutableList()

        // adjust ranges of corrections and synonyms
        if (lengthDiff != 0) {
            for (i in 0 .. newCorrections.lastIndex) {
                // Every correction starting at or after rS is shifted, including ones inside the
                // replaced range; the filter below then decides whether those are kept.
                if (newCorrections[i].original.start >= rS) {
                    newCorrections[i] = newCorrections[i].shiftBy(lengthDiff)
                }
            }

            for (i in 0 .. newSynonymSets.lastIndex) {
                if (newSynonymSets[i].startIndexInTextBlock >= rS) {
                    newSynonymSets[i] = newSynonymSets[i].shift(lengthDiff)
                }
            }

            // Later sentences move by the same amount, so their start offsets stay aligned with
            // the rebuilt text.
            if (sentenceIndex < newSentences.lastIndex) {
                for (i in sentenceIndex + 1 .. newSentences.lastIndex) {
                    newSentences[i] = newSentences[i].shift(lengthDiff)
                }
            }
        }

        Logger.debug("TYPERIGHT sentence before applying replacement '$sentenceText'")
        Logger.debug("TYPERIGHT applying replacement '$rT' to section '$rS-$rE'")
        // replaceRange throws IndexOutOfBoundsException when rS > rE or either bound lies outside
        // the sentence text.
        val newText = sentenceText.replaceRange(rS, rE, rT)
        Logger.debug("TYPERIGHT sentence after applying replacement '$newText'")

        // keep corrections outside the replaced range, or that still match the text
        val newCurrentSentenceCorrections = newCorrections.filter {
            (rS .. rE).intersect(it.original.start .. it.original.end).isEmpty() || it.matchesText(newText)
        }

        // Keeps a correction when its shifted range does not overlap the closed range rS..rE, or
        // when it still matches the new text. The sentence is flagged, and its synonym sets are
        // repositioned through mergeSuggestions.
        val newSentence = sentence.copy(text = newText, resultsNeedRefresh = true,
            corrections = newCurrentSentenceCorrections,
            synonymSets = mergeSuggestions(newSynonymSets, newText).toMutableList()
        )

        // append if the replacement is done after the last sentence
        if (sentenceIndex > newSentences.lastIndex) {
            newSentences.add(newSentence)
        } else {
            newSentences[sentenceIndex] = newSentence
        }

        // a cursor after the replaced range moves by the length difference,
        // a cursor inside it moves to the end of the replacement
        var newSelectionStart = cursorOverride ?: textInput.selectionStart
        var newSelectionEnd = cursorOverride ?: textInput.selectionEnd

        val finalCursorPosition = textInput.getCursorPosition()

        if (cursorOverride == null) {
            // Example: sentence start 10, rS 2, rE 5, and a 5-character replacement (lengthDiff
            // 2). A cursor at 20 moves to 22, a cursor at 13 moves to 17, and a cursor at 11 stays
            // at 11.
            val oldStartIndex = newSentences[sentenceIndex].startIndexInFullText + rS
            val oldEndIndex = newSentences[sentenceIndex].startIndexInFullText + rE

            if (finalCursorPosition != null) {
                newSelectionStart = if (finalCursorPosition >= oldEndIndex) {
                    finalCursorPosition + lengthDiff
                } else if (finalCursorPosition > oldStartIndex) {
                    oldStartIndex + rT.length
                } else {
                    finalCursorPosition
                }
                newSelectionEnd = newSelectionStart
            } else {
                // With a real selection, each end moves by lengthDiff only when it lies at or
                // after the replaced range's end.
                newSelectionStart =
                    if (textInput.selectionStart >= oldEndIndex) textInput.selectionStart + lengthDiff else textInput.selectionStart
                newSelectionEnd =
                    if (textInput.selectionEnd >= oldEndIndex) textInput.selectionEnd + lengthDiff else textInput.selectionEnd
            }
        }
        // The full text is rebuilt from all sentences, so it reflects the replacement plus any
        // earlier split or space made by the caller.
        val updatedTextInput = textInput.copy(
            text = newSentences.joinToString(""){ mod -> mod.text },
            selectionStart = newSelectionStart,
            selectionEnd = newSelectionEnd
        )


        Logger.debug("TYPERIGHT finished applying replacement")
        textState = ResultCache(updatedTextInput, newSentences)
        _sentencesData.value = textState
        return updatedTextInput
    }

    /**
     * Scans the given indices one at a time. The first exception stops the remaining scans,
     * records the error and sets ERROR; an empty list goes straight from LOADING to IDLE.
     */
    private suspend fun fetchSentencesFor(indices: List<Int>) {
        Logger.debug("TYPERIGHT batchServerCall for $indices")

        stateData.value = State.LOADING
        lastException = null

        try {
            indices.forEach { index ->
                scanSentence(index)
            }

            stateData.value = State.IDLE
        } catch (e: Exception) {
            Logger.error(e)
            lastException = e
            stateData.value = State.ERROR
        }
    }

    private fun setSentenceCorrections(updateSentenceIndex: Int, fetched: CorrectionsResult) {
        val newSentences = textState.sentences.toMutableList()

        if (newSentences.lastIndex < updateSentenceIndex) {
            // this sentence might have been taken out of index!
            return
        }

        // The fetched result is merged into the sentence at this index as it stands when the fetch
        // returns.
        newSentences[updateSentenceIndex] = newSentences[updateSentenceIndex].applyCorrections(fetched)

        textState = textState.copy(
            sentences = newSentences
        )

        _sentencesData.value = textState
    }

    /**
     * Entry point for each editor change. A stale state is reused only when the text is unchanged.
     * Empty text resets to an empty cache. An input equal to the stored one skips sentence work.
     * Predictions are launched on every call.
     */
    fun onInputUpdated(updatedTextInput: TextInput, coroutineScope: CoroutineScope) {
        Logger.debug("TYPERIGHT currentInputUpdated ${updatedTextInput.selectionStart}-${updatedTextInput.selectionEnd}: ${JsonPrimitive(updatedTextInput.text)}")
        Logger.debug("TYPERIGHT currentInputUpdated (old textinput (stale=$stale): ${textState.textInput?.selectionStart}-${textState.textInput?.selectionEnd}: ${JsonPrimitive(textState.textInput?.text)})")

        // Stale with changed text yields an empty list, which forces a full split and a fetch
        // below, just like the first input.
        val initialResultCache = if (stale) {
            if (updatedTextInput.text == textState.textInput?.text) {
                Logger.debug("TYPERIGHT last input is stale, but text hasn't changed, so it is no longer marked as stale")
                textState.sentences
            } else {
                // the text has changed, so clean up and restart
                Logger.debug("TYPERIGHT last input is stale, and text has changed, so we throw away all existing results and reinit")
                listOf()
            }
        } else {
            textState.sentences
        }

        stale = false

        // Empty text clears all sentences and results but still reaches the prediction update
        // below.
        if (updatedTextInput.text.isEmpty()) {
            textState = ResultCache(updatedTextInput)
            _sentencesData.value = textState
        } else if (textState.textInput != updatedTextInput) {
            // 1st time, blank result list
            if (initialResultCache.isEmpty()) {
                // one, split all text into sentences
                initializeSentences(updatedTextInput)

                // two, refresh the marked sentences
                coroutineScope.launch { refreshMarkedSentences() }
            } else {
                // update the affected sentences
                updateSentences(updatedTextInput)
            }
        }

        // update suggested matches
        coroutineScope.launch { updatePredictions(coroutineScope) }

        Logger.debug("TYPERIGHT TextManager currentInputUpdated end")
    }

    /**
     * Removes one correction without changing the text; correctionIndex must be a valid index into
     * a non-null corrections list, or removeAt throws.
     */
    fun denyCorrection(sentenceIndex: Int, correctionIndex: Int) {
        Logger.debug("TYPERIGHT deny correction s:$sentenceIndex e:$correctionIndex")
        val s = textState.sentences.getOrNull(sentenceIndex) ?: return
        val oldCorrections = s.corrections?.toMutableList()
        oldCorrections?.removeAt(correctionIndex)
        val newSentence = s.copy(corrections = oldCorrections)

        val newSentences = textState.sentences.toMutableList()
        newSentences[sentenceIndex] = newSentence
        textState = textState.copy(sentences = newSentences)
        _sentencesData.value = textState
    }

    /**
     * Example: a sentence starting at 10 with text "Hello world" and cursor 16 keeps "Hello " and
     * inserts "world" after it as a flagged sentence at 16 with empty results. The cursor must lie
     * within the sentence.
     */
    private fun splitSentence(sentences: MutableList<SentenceResult>, atSentenceIndex: Int, textCursorPosition: Int) {
        // take the remaining text after the text cursor position, and split it
        val textInSentence = sentences[atSentenceIndex]

        val remainingTextInSentenceBefore = textInSentence.text.substring(0, textCursorPosition - textInSentence.startIndexInFullText)
        sentences[atSentenceIndex] = sentences[atSentenceIndex].withUpdatedText(remainingTextInSentenceBefore)

        val remainingTextInSentenceAfter = textInSentence.text.removePrefix(remainingTextInSentenceBefore)

        val remainder = SentenceResult(
            textCursorPosition,
            remainingTextInSentenceAfter,
            resultsNeedRefresh = true,
            corrections = emptyList(),
            synonymSets = emptyList()
        )
        sentences.add(atSentenceIndex + 1, remainder)
    }

    /**
     * Replaces everything with one flagged sentence, makes sure the text ends in a space and puts
     * the cursor at the end. The argument must not be empty, since last() throws on an empty
     * string.
     */
    fun replaceAllText(targetReplacement: String): TextInput {
        val fixedReplacement = if(targetReplacement.last() == ' ') {
            targetReplacement
        } else {
            "$targetReplacement "
        }
        val fakeInput = TextInput(fixedReplacement, fixedReplacement.length, fixedReplacement.length)

        val fakeSentence = SentenceResult(0, fixedReplacement, true)
        textState = ResultCache(fakeInput, listOf(fakeSentence))
        _sentencesData.value = textState

        return fakeInput
    }

    /**
     * Region offsets are relative to the current sentence's start; with no current sentence the
     * replacement text becomes the whole text.
     */
    fun replaceText(regionStart: Int, regionEnd: Int, replacementText: String): TextInput? {
        val sentenceIndex = textState.sentenceIndex ?: return replaceAllText(replacementText)
        return applyReplacement(textState, sentenceIndex, regionStart, regionEnd, replacementText)
    }

    /**
     * True whenever the current sentence's corrections list is non-null, including when that list
     * is empty.
     */
    fun hasCorrection() = textState.currentSentence.corrections != null

    companion object
}
