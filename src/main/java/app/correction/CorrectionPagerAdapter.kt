/*
 * Shows corrections one per page in the keyboard toolbar and routes each page's buttons to the
 * keyboard view model with that correction's sentence and correction indices. Pages are diffed by
 * those two indices, and their width is pushed in from outside through updateItemWidth.
 */
package app.correction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarCorrectionItemBinding
import app.keyboard.KeyboardViewModel

/**
 * The toolbar's corrections pager: one page per correction, each as wide as the pager. A page's
 * buttons apply the correction, deny it or add the original word to the dictionary, and a tap on
 * it moves the cursor to the correction.
 */
class CorrectionPagerAdapter(
    private val viewModel: KeyboardViewModel
) : ListAdapter<CorrectionItem, CorrectionPagerAdapter.CorrectionViewHolder>(DIFF) {

    /**
     * Width applied to each page on bind; it stays MATCH_PARENT until updateItemWidth first sets a
     * pixel width.
     */
    private var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    class CorrectionViewHolder(val binding: ToolbarCorrectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorrectionViewHolder {
        val binding = ToolbarCorrectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CorrectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CorrectionViewHolder, position: Int) {
        val item = currentList[position]
        // Set on every bind because a recycled page keeps the layout params from its last bind;
        // pages already on screen pick up a new width only through the rebind that updateItemWidth
        // posts.
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply { width = itemWidth }
        holder.binding.setViewModel(item)
        // Listeners are replaced on every bind, so a recycled page never acts on the indices of
        // the item it showed before.
        holder.binding.approveButton.setOnClickListener {
            viewModel.applyCorrection(item.sentenceIndex, item.correctionIndex)
        }
        holder.binding.denyButton.setOnClickListener {
            viewModel.denyCorrection(item.sentenceIndex, item.correctionIndex)
        }
        holder.binding.spellingButton.setOnClickListener {
            viewModel.addToDictionary(item)
        }
        holder.binding.itemClickArea.setOnClickListener {
            viewModel.moveCursorToCorrection(item)
        }
        holder.binding.executePendingBindings()
    }

    /**
     * The item at the position, or null when there is none.
     */
    public override fun getItem(position: Int): CorrectionItem? = currentList.getOrNull(position)

    /**
     * Makes every page as wide as the pager.
     */
    fun updateItemWidth(recyclerView: RecyclerView, width: Int) {
        if (width == itemWidth) return
        itemWidth = width
        // Posted so that the full rebind runs after the current layout or scroll pass;
        // RecyclerView rejects adapter notifications made during one.
        recyclerView.post { notifyDataSetChanged() }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CorrectionItem>() {
            // Same item when both indices match; same contents when the edit and the sentence
            // start match, so a change to sentenceText alone does not rebind the page.
            override fun areItemsTheSame(oldItem: CorrectionItem, newItem: CorrectionItem) =
                oldItem.sentenceIndex == newItem.sentenceIndex && oldItem.correctionIndex == newItem.correctionIndex

            override fun areContentsTheSame(oldItem: CorrectionItem, newItem: CorrectionItem) =
                oldItem.edit == newItem.edit && oldItem.sentenceStartIndex == newItem.sentenceStartIndex
        }
    }
}
