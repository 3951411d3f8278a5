/*
 * Shows a list of sentences, each with the synonym-bearing words marked by highlight ranges built
 * from its SentenceResult synonym sets. setSentences rebuilds every item with the first highlight
 * selected, then reports index 0 to the SentenceSelectionListener. Each view holder reports
 * highlight selections back to this adapter through SynonymIndexListener, which forwards the index
 * to the same listener.
 */
package synonyms

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SynonymsSentenceItemBinding
import app.sentences.SentenceResult

class SentenceAdapter(
  private val listener: SentenceSelectionListener
) : RecyclerView.Adapter<SentenceViewHolder>(), SynonymSentenceItem.SynonymIndexListener {

  private var sentences: List<SynonymSentenceItem> = emptyList()

  /**
   * A position outside the list yields 0, the same as the first highlight.
   */
  fun getSelectedIndexAt(position: Int): Int = sentences
    .getOrNull(position)
    ?.selectedSynonymIndex ?: 0

  fun getSentenceAt(position: Int): SentenceResult? = sentences.getOrNull(position)?.sentence

  override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
    holder.bind(sentences[holder.adapterPosition])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = SynonymsSentenceItemBinding.inflate(inflater, parent, false)
    itemBinding.sentenceText.movementMethod = LinkMovementMethod.getInstance()
    itemBinding.sentenceText.setLinkTextColor(null)

    return SentenceViewHolder(
      context = parent.context,
      binding = itemBinding,
      listener = this
    )
  }

  private fun buildItems(sentenceResults: List<SentenceResult>) {
    // An unpositioned synonym set keeps a null entry, so list indices stay aligned with
    // synonymSets. For example, the word "fast" starting at 10 gives the range 10..14, and its
    // last value later serves as the exclusive span end.
    sentences = sentenceResults.map { results ->
      SynonymSentenceItem(
        sentence = results,
        highlightRanges = results.synonymSets?.map { set ->
          if (set.isPositioned) IntRange(
            set.startIndexInTextBlock,
            set.startIndexInTextBlock + set.word.length
          ) else null
        } ?: emptyList(),
        selectedSynonymIndex = 0
      )
    }
    notifyDataSetChanged()
    onHighlightSelected(0)
  }

  override fun getItemCount() = sentences.size

  fun setSentences(sentences: List<SentenceResult>) {
    buildItems(sentences)
  }

  override fun onHighlightSelected(index: Int) {
    listener.showSynonymAt(index)
  }

  interface SentenceSelectionListener {
    fun showSynonymAt(index: Int)
  }
}
