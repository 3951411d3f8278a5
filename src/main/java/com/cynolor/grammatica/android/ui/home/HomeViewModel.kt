package com.cynolor.grammatica.android.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.splitSentences
import app.corrections.CorrectionsFetcher
import app.dialects.toWritingDirection
import app.dispatch.CoroutineDispatchers
import app.sentences.SentenceResult
import app.sentences.TextManager
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The home editor: the text typed or pasted into the input is split into sentences, and each new
 * or changed sentence is checked through the same corrections endpoint as the keyboard, once the
 * text has not changed for a second. A correction is applied to the text by its sentence and
 * correction index.
 */
class HomeViewModel(
    private val correctionsFetcher: CorrectionsFetcher,
    private val typerightLanguageDataSource: TyperightLanguageDataSource,
    private val coroutineDispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * Two-way bound to the input by the layout's binding.
     */
    val inputText = MutableLiveData("")

    private val _sentences = MutableLiveData<List<SentenceResult>>(emptyList())
    val sentences: LiveData<List<SentenceResult>>
        get() = _sentences
    val state = MutableLiveData(TextManager.State.IDLE)

    private val rtl = MutableLiveData(false)
    private var checkJob: Job? = null
    private val textObserver = Observer<String?> { text -> onTextChanged(text.orEmpty()) }

    init {
        inputText.observeForever(textObserver)
    }

    inner class TextDirection {
        fun isRtl(): LiveData<Boolean> = rtl
    }

    inner class InputState {
        fun setText(text: String) {
            inputText.value = text
        }
    }

    fun textDirection() = TextDirection()

    fun inputState() = InputState()

    private fun onTextChanged(text: String) {
        val dialectKey = typerightLanguageDataSource.getCurrentLanguage().dialectKey
        rtl.value = dialectKey.toWritingDirection() == Dialect.WritingDirection.RIGHT_TO_LEFT

        // Only the last change within the pause is checked.
        checkJob?.cancel()
        checkJob = viewModelScope.launch {
            delay(CHECK_DELAY_MS)
            checkText(dialectKey, text)
        }
    }

    /**
     * Sentences whose text was checked before keep their corrections; the others are fetched one
     * by one. A failed request stops the check and leaves the state at ERROR.
     */
    suspend fun checkText(dialectKey: DialectKey, text: String) {
        val previous = _sentences.value.orEmpty()
        val current = text.splitSentences().map { range ->
            val sentenceText = text.slice(range)
            previous.firstOrNull { it.text == sentenceText && it.hasCorrections() }
                ?.copy(startIndexInFullText = range.first)
                ?: SentenceResult(range.first, sentenceText, resultsNeedRefresh = true)
        }
        _sentences.value = current

        state.value = TextManager.State.LOADING
        try {
            current.forEachIndexed { index, sentence ->
                if (!sentence.resultsNeedRefresh || sentence.text.isBlank()) return@forEachIndexed
                val corrections = withContext(coroutineDispatchers.io) {
                    correctionsFetcher.fetchCorrections(dialectKey, sentence.text)
                }
                val updated = _sentences.value.orEmpty().toMutableList()
                if (updated.getOrNull(index)?.text == sentence.text) {
                    updated[index] = updated[index].applyCorrections(corrections)
                    _sentences.value = updated
                }
            }
            state.value = TextManager.State.IDLE
        } catch (e: Exception) {
            Logger.error(e)
            state.value = TextManager.State.ERROR
        }
    }

    /**
     * Replaces the correction's original range with the corrected text; the changed text is then
     * checked again.
     */
    fun applyCorrection(sentenceIndex: Int, correctionIndex: Int) {
        val sentence = _sentences.value?.getOrNull(sentenceIndex) ?: return
        val correction = sentence.corrections?.getOrNull(correctionIndex) ?: return
        val text = inputText.value ?: return

        val start = sentence.startIndexInFullText + correction.original.start.coerceAtLeast(0)
        val end = sentence.startIndexInFullText + correction.original.end.coerceAtLeast(0)
        inputText.value = text.replaceRange(start, end, correction.corrected.text)
    }

    override fun onCleared() {
        super.onCleared()
        inputText.removeObserver(textObserver)
    }

    companion object {
        const val CHECK_DELAY_MS = 1000L
    }
}
