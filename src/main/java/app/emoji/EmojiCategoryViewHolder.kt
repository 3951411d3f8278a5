/*
 * Fills one emoji category page with a grid whose column count follows the screen width. Each bind
 * creates a fresh EmojiAdapter.
 */
package app.emoji

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiCategoryBinding
import app.keyboard.KeyboardViewModel
import com.cynolor.grammatica.android.R

class EmojiCategoryViewHolder(
    private val viewModel: KeyboardViewModel,
    private val binding: EmojiCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(list: List<EmojiItem>?) {
        // A null list leaves whatever grid was bound before.
        if (list != null) {
            val spanCount = spanCount
            with(binding.recyclerView) {
                layoutManager = GridLayoutManager(itemView.context, spanCount)
                // Holders get rebound, so this check keeps spacing decorations from stacking up.
                if (itemDecorationCount < 1) {
                    addItemDecoration(EmojiSpacingDecoration(resources.getDimensionPixelSize(R.dimen.spacing_0_5x)))
                }
                adapter = EmojiAdapter(viewModel, list)
            }
        }
    }

    private val spanCount: Int
        get() {
            val displayMetrics = itemView.context.resources.displayMetrics
            val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
            val emojiWidthDp = 48 // Width of one grid column in dp
            // Rounds to the nearest column count: 1080 px at density 3 is 360 dp, and 360/48 + 0.5
            // = 8 columns.
            return (screenWidthDp / emojiWidthDp + 0.5).toInt()
        }

}
