/*
 * Holds one sentence of a larger text with its offset, corrections and synonym sets. Each change
 * produces a new immutable copy, whether the sentence shifts, its text changes or new API results
 * arrive. resultsNeedRefresh marks copies whose corrections may not cover the current text.
 */
package app.sentences

import app.correction.CorrectionEdit
import app.correction.CorrectionsResult

data class SentenceResult(
    val startIndexInFullText: Int,
    val text: String,
    val resultsNeedRefresh: Boolean = false,
    val corrections: List<CorrectionEdit>? = null,
    val synonymSets: List<SynonymSet>? = null,
) {
    /**
     * Moves only the start offset, e.g. start 10 shifted by -3 gives 7. Corrections and synonym
     * sets are carried over unchanged.
     */
    fun shift(shiftBy: Int)= copy(startIndexInFullText = startIndexInFullText + shiftBy)

    /**
     * Null means corrections were never set; an empty list still counts as having them.
     */
    fun hasCorrections() = corrections != null

    /**
     * If the API checked exactly this text, all its corrections are kept. Otherwise only edits
     * matching this text survive, and the copy is flagged for refresh.
     */
    fun applyCorrections(correctionsApiResult: CorrectionsResult): SentenceResult {
        val newCorrections: List<CorrectionEdit>
        val newTextDiscovered: Boolean
        if (correctionsApiResult.text == this.text) {
            newCorrections = correctionsApiResult.corrections.toMutableList()
            newTextDiscovered = false
        } else {
            newCorrections = correctionsApiResult.corrections.filter { edit -> edit.matchesText(this.text) }
            newTextDiscovered = true
        }
        return copy(corrections = newCorrections, resultsNeedRefresh = newTextDiscovered )
    }

    fun withSynonymSets(result: List<SynonymSet>): SentenceResult {
        return copy(synonymSets = result)
    }

    /**
     * Unchanged text keeps its corrections and flags a refresh only if none were ever set. Changed
     * text keeps only matching corrections, leaves null as null and always flags a refresh.
     */
    fun withUpdatedText(text: String): SentenceResult {
        val newText = text
        var newCorrections: List<CorrectionEdit>? = null
        var newTextDiscovered: Boolean = true

        if (this.text == newText) {
            newTextDiscovered = this.corrections == null
            newCorrections = this.corrections
        }
        else {
            newCorrections = this.corrections?.filter { it.matchesText(newText) }
        }

        return copy(text = newText, resultsNeedRefresh = newTextDiscovered, corrections = newCorrections)
    }
}
