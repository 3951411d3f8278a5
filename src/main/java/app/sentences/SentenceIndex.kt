package app.sentences

import logging.Logger

/**
 * Assumes ascending start offsets. Returns null when the list is empty or index precedes every
 * start.
 */
fun List<SentenceResult>.findSentenceIndex(index: Int): Int? {

    // search backwards for the last sentence starting at or before the index
    for (i in this.lastIndex downTo 0) {
        val result = this[i]
        if (index >= result.startIndexInFullText) {
            Logger.log("TYPERIGHT Calculated current sentence index: $i")
            return i
        }
    }

    return null
}
