package app.text.grapheme

import text.splitSegments

/**
 * A container to hold one grapheme per list item.
 */
data class GraphemeSet(val originalText: String) {

  /**
   * Split once at construction. Both count and the ranges below read this list.
   */
  val graphemes: List<GraphemeWithPosition> = originalText.splitSegments()
  /**
   * A negative index still passes the index < count check and throws in graphemes[index].
   */
  val count: Int = graphemes.size

  /** Start and exclusive end of the grapheme; past the last one, an empty range at the end of the text. */
  fun getGraphemeRange(index: Int): Pair<Int, Int> =
          if (index < count) graphemes[index].run { Pair(startPosition, endPositionExclusive) }
          else Pair(originalText.length, originalText.length)

}
