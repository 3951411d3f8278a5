/*
 * Turns a horizontal swipe on a dictionary row into a delete request. Dragging is off, so rows
 * cannot be reordered.
 */
package app.dictionary

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swiping a dictionary row to either side hands its entry to the [DeleteListener]. */
class SwipeToDeleteCallback(
    context: Context?,
    private val deleteListener: DeleteListener,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    interface DeleteListener {
        fun onDelete(dictionaryEntry: DictionaryEntry)
    }

    fun attachTo(recyclerView: RecyclerView) {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Rows that are not dictionary holders, or that have no bound entry, are ignored. The list
        // changes only once the listener's deletion reaches the adapter.
        val entry = (viewHolder as? DictionaryAdapter.ViewHolder)?.entry ?: return
        deleteListener.onDelete(entry)
    }
}
