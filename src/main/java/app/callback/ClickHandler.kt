/*
 * The binding passes itself as the callback and a fixed id, and gives the handler to a view as its
 * click listener; each click then calls the binding back with that id.
 */
package app.callback

import android.view.View

/**
 * The click listener the binding classes create for each clickable view (what the data-binding
 * compiler generates as generated.callback.OnClickListener): it passes the click on to the
 * binding with the id it was created with, so one binding can tell its views apart.
 */
class ClickHandler(private val listener: ClickCallback, private val sourceId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The id is the one fixed at construction; the clicked view is passed along unchanged.
        listener.onClick(sourceId, view)
    }

    /** Implemented by the binding classes; [sourceId] is the id given to the ClickHandler. */
    interface ClickCallback {
        fun onClick(sourceId: Int, view: View)
    }
}
