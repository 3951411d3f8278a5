@file:JvmName("TextSegments")

package text

import app.text.grapheme.GraphemeWithPosition
import com.ibm.icu.text.BreakIterator

/**
 * Splits into user-perceived characters with ICU, keeping surrogate pairs and combining marks
 * together. Empty text yields an empty list.
 */
fun String.splitSegments(): List<GraphemeWithPosition> {
    val segments = ArrayList<GraphemeWithPosition>()
    var startPosition = 0
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    var endPosition = iterator.next()
    while (endPosition != BreakIterator.DONE) {
        val segment = substring(startPosition, endPosition)
        segments.add(GraphemeWithPosition(segment, startPosition, endPosition))
        startPosition = endPosition
        endPosition = iterator.next()
    }
    return segments
}

fun String.lastSegmentLength(): Int {
    // Only the last 20 characters of the text are split into segments;
    // the length of the last of those segments is returned
    val lastLengthSubstring = 20
    val textLastSubstring = substring(if (length < lastLengthSubstring) 0 else length - lastLengthSubstring)
    val segments = textLastSubstring.splitSegments()
    // The length is in UTF-16 chars, and empty text returns 0.
    return segments.lastOrNull()?.run { endPositionExclusive - startPosition } ?: 0
}
