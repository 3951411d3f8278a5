/*
 * Binds paged dictionary entries to checkable rows. The checked state is read from and written to
 * the view model, not stored in the adapter. Each holder remembers its bound entry, so click
 * listeners set once at creation act on whatever row the holder currently shows.
 */
package app.dictionary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The paged list of dictionary words. A long press selects a word and starts the selection mode;
 * while it lasts, a tap selects or deselects a word. Selected words are checked.
 */
class DictionaryAdapter(
    private val viewModel: DictionaryViewModel,
) : PagingDataAdapter<DictionaryItem, DictionaryAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView) {
        /**
         * Set on every bind; null for a placeholder row, which the toggles then ignore.
         */
        var entry: DictionaryEntry? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        val holder = ViewHolder(view)
        view.setOnClickListener {
            // Taps toggle only while viewModel.busy is true; otherwise they do nothing.
            if (viewModel.busy.value == true) toggle(holder)
        }
        view.setOnLongClickListener {
            toggle(holder)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)?.entry
        holder.entry = entry
        holder.textView.text = entry?.word
        holder.textView.isChecked = entry != null && viewModel.containsEntry(entry)
    }

    private fun toggle(holder: ViewHolder) {
        val entry = holder.entry ?: return
        viewModel.toggleEntry(entry)
        // Reads the state back instead of flipping the checkbox, so the view matches whatever
        // toggleEntry decided.
        holder.textView.isChecked = viewModel.containsEntry(entry)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DictionaryItem>() {
            override fun areItemsTheSame(oldItem: DictionaryItem, newItem: DictionaryItem) =
                oldItem.entry.id == newItem.entry.id

            override fun areContentsTheSame(oldItem: DictionaryItem, newItem: DictionaryItem) =
                oldItem.entry == newItem.entry
        }
    }
}
