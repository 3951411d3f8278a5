/*
 * Shows one emoji as the label text and passes that EmojiItem to clickAction when the label is
 * tapped.
 */
package app.emoji

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiItemBinding

class EmojiViewHolder(
    private val binding: EmojiItemBinding,
    private val clickAction: (EmojiItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(emoji: EmojiItem) {

        binding.label.text = emoji.emoji

        // Set again on every bind, so a recycled holder reports its current emoji.
        binding.label.setOnClickListener {
            clickAction.invoke(emoji)
        }
    }
}
