/*
 * Binds a SynonymItem to its row layout and reports the item's word to the listener when the row
 * is clicked.
 */
package synonyms

import androidx.recyclerview.widget.RecyclerView
import app.binding.SynonymItemBinding

class SynonymViewHolder(
  private val binding: SynonymItemBinding,
  private val listener: SynonymItem.SynonymListener
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(synonym: SynonymItem) {
    binding.setSynonym(synonym)
    binding.root.setOnClickListener {
      listener.onSynonymSelected(synonym.word)
    }
  }
}
