/*
 * One synonym word and whether it is currently selected.
 */
package synonyms

data class SynonymItem(val word: String, val isSelected: Boolean) {
  interface SynonymListener {
    fun onSynonymSelected(synonym: String)
  }
}
