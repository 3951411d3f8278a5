/*
 * One sentence, its highlight ranges and the mutable index of the selected highlight.
 */
package synonyms

import app.sentences.SentenceResult

data class SynonymSentenceItem(
  val sentence: SentenceResult,
  val highlightRanges: List<IntRange?>,
  var selectedSynonymIndex: Int
) {
  interface SynonymIndexListener {
    fun onHighlightSelected(index: Int)
  }
}
