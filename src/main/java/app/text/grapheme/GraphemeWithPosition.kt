/*
 * Holds one grapheme with its start and exclusive end offsets in the text.
 */
package app.text.grapheme

data class GraphemeWithPosition(val grapheme: String, val startPosition: Int, val endPositionExclusive: Int)
