/*
 * Shows a fixed list of emoji in a RecyclerView. Tapping one sends its text to the keyboard view
 * model, then records it as a recent emoji stamped with the current time.
 */
package app.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiItemBinding
import app.keyboard.KeyboardViewModel

class EmojiAdapter(
    private val viewModel: KeyboardViewModel,
    private val emojiList: List<EmojiItem>
) : RecyclerView.Adapter<EmojiViewHolder>() {
    /**
     * Holds only the binding inflated most recently, because each new view holder overwrites it.
     */
    var binding: EmojiItemBinding? = null
    val requireBinding get() = binding!!

    fun bindItem(holder: EmojiViewHolder, position: Int) {
        holder.bind(emojiList[position])
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        binding = EmojiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The click lambda receives the tapped EmojiItem and copies its five fields plus a
        // timestamp into a RecentEmoji.
        return EmojiViewHolder(requireBinding) { it ->
            viewModel.inputEmoji(it.emoji)
            viewModel.addRecentEmoji(
                RecentEmoji(
                    it.unicode,
                    it.emoji,
                    it.name,
                    it.shortName,
                    it.category,
                    System.currentTimeMillis()
                )
            )
        }
    }

    override fun getItemCount(): Int =
        emojiList.size
}
