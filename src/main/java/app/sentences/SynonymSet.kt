/*
 * Holds a word with its synonyms and its start position in a text block; a negative position marks
 * an unplaced set.
 */
package app.sentences

import logging.Logger

data class SynonymSet(
    val word: String, val synonyms: List<String>, val startIndexInTextBlock: Int) {

    val isPositioned: Boolean = startIndexInTextBlock > -1

    init {
        Logger.log("TYPERIGHT SYNONYMS new set: <$word> with synonyms ${synonyms.joinToString("|")} at $startIndexInTextBlock")
    }

    /**
     * copy builds a new instance, so isPositioned is recomputed for the shifted start.
     */
    fun shift(shiftBy: Int) = copy(startIndexInTextBlock =  startIndexInTextBlock + shiftBy)
}
