/*
 * Bare view holder that wraps a single-text-view binding's root and adds no behaviour.
 */
package app.emoji

import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextViewBinding

class EmojiBindingViewHolder(binding: SingleTextViewBinding): RecyclerView.ViewHolder(binding.root) {
}
