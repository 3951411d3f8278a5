/*
 * Binds one dialect row through data binding and sends each click on the row root to the listener,
 * along with the holder's current adapter position.
 */
package app.dialects2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialectItemBinding

class DialectViewHolder(itemView: View, var listener: OnDialectClickListener) : RecyclerView.ViewHolder(itemView) {

    interface OnDialectClickListener {
        fun onDialectSelected(position: Int, holder: DialectViewHolder)
    }

    var binding: DialectItemBinding? = DataBindingUtil.bind(itemView)

    init {
        binding?.root?.setOnClickListener {
            // The position can be out of range during a layout change, so the receiver must check
            // it.
            listener.onDialectSelected(adapterPosition, this)
        }
    }
}
