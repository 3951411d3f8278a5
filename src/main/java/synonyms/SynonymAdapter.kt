/*
 * Lists the synonyms of one SynonymSet and marks the one at selectedIndex. Assigning sentence
 * resets the selection to the first synonym and rebuilds the list. Clicking an item looks up its
 * word and rebuilds the list with that index selected.
 */
package synonyms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SynonymItemBinding
import logging.Logger
import app.sentences.SynonymSet

class SynonymAdapter : RecyclerView.Adapter<SynonymViewHolder>(), SynonymItem.SynonymListener {
  var selectedIndex = 0
    private set(value) {
      // a synonym that is not found (-1) falls back to the first one
      field = if (value == -1) 0 else value
    }

  var sentence: SynonymSet? = null
    set(value) {
      field = value
      this.selectedIndex = 0
      buildSynonyms()
    }

  private var synonyms = listOf<SynonymItem>()

  override fun onBindViewHolder(holder: SynonymViewHolder, position: Int) {
    holder.bind(synonyms[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynonymViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = SynonymItemBinding.inflate(inflater, parent, false)
    return SynonymViewHolder(binding = itemBinding, listener = this)
  }

  private fun buildSynonyms() {
    // Items are immutable, so any change of selection recreates every SynonymItem and refreshes
    // the whole list.
    synonyms = sentence?.synonyms?.mapIndexed { index, synonym ->
      SynonymItem(synonym, isSelected = index == selectedIndex)
    } ?: emptyList()

    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = synonyms.size

  override fun onSynonymSelected(synonym: String) {
    if (sentence != null) {
      // With duplicate words, indexOf picks the first occurrence. A missing word gives -1, which
      // the setter turns into 0.
      selectedIndex = sentence?.synonyms?.indexOf(synonym) ?: 0
      Logger.log("FEATURE synonym selected: $synonym index: $selectedIndex")
      buildSynonyms()
    }
  }
}
