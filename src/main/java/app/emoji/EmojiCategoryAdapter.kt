/*
 * Builds a vertical list of emoji sections. Row 0 shows the recent emojis, or a plain text item
 * when there are none. Rows 1 to 8 each show one category of emojiList, looked up by a fixed
 * category name. The row count comes from grouping emojiList by category, plus one for the recents
 * row. Every section row is an EmojiCategoryViewHolder that shares the same viewModel, and
 * assigning recentEmojis refreshes only row 0.
 */
package app.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiCategoryBinding
import app.binding.SingleTextViewBinding
import app.keyboard.KeyboardViewModel

/**
 * RecyclerView.Adapter for showing list of EmojiItems
 */
class EmojiCategoryAdapter(
    private val viewModel: KeyboardViewModel,
    initialRecentEmojisList: List<EmojiItem>,
    private val emojiList: List<EmojiItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the most recently inflated binding; the binding getter throws if read before the
     * first inflate or after detach.
     */
    private var _binding: ViewDataBinding? = null
    private val binding get() = _binding!!

    private val typeItem = 1
    private val typeCategory = 2

    var recentEmojis: List<EmojiItem> = ArrayList(initialRecentEmojisList)
        set(emojis) {
            // Stores a copy so later changes to the caller's list do not reach the adapter, then
            // rebinds row 0 because recents appear nowhere else.
            field = ArrayList(emojis)
            notifyItemChanged(0)
        }

    override fun getItemCount(): Int {

        // Grouping runs on every call; emojis spread over 8 categories give 8 groups, so 9 rows.
        val categories = emojiList.groupBy { it.category }

        return categories.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                // An empty recents list turns row 0 into a text item that onBindViewHolder skips.
                if (recentEmojis.isNullOrEmpty()) {
                    // just a text view item
                    typeItem
                } else {
                    // recents category
                    typeCategory
                }
            }
            else -> typeCategory
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == typeItem) {
            _binding = SingleTextViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmojiBindingViewHolder(
                binding as SingleTextViewBinding
            )
        } else {
            _binding = EmojiCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmojiCategoryViewHolder(viewModel, binding as EmojiCategoryBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Text items have nothing to bind, so only section rows go past this check.
        if (holder.itemViewType != typeCategory) {
            // no need to bind text view
            return
        }

        val categories = emojiList.groupBy { it.category }

        // Positions map to hard-coded category names. A name absent from emojiList passes null to
        // bind, and a position past 8 binds nothing.
        when (position) {
            0 -> (holder as EmojiCategoryViewHolder).bind(recentEmojis)
            1 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Smileys & People"])
            2 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Animals & Nature"])
            3 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Food & Drink"])
            4 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Travel & Places"])
            5 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Activities"])
            6 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Objects"])
            7 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Symbols"])
            8 -> (holder as EmojiCategoryViewHolder)
                .bind(categories["Flags"])
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // release the binding once the adapter is detached
        _binding = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
