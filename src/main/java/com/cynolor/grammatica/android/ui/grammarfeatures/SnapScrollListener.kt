/*
 * Reports which page a snapping RecyclerView rests on. attach installs the SnapHelper and a
 * SnapScrollListener. The listener, on each scroll frame or only once idle depending on its mode,
 * asks findSnappedPosition for the page and passes it on. snapPosition remembers the last report,
 * so each position change is reported once.
 */
package com.cynolor.grammatica.android.ui.grammarfeatures

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Told which page of a snapping list is the current one.
 */
interface SynonymTabListener {
    /**
     * Called with animate always true by SnapScrollListener.
     */
    fun selectPosition(position: Int, animate: Boolean)
}

/**
 * Reports the snapped position of a list to its listener whenever it changes, either while
 * scrolling or once the scroll has settled.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: SnapScrollMode,
    private val listener: SynonymTabListener
) : RecyclerView.OnScrollListener() {

    enum class SnapScrollMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at NO_POSITION, so the first real snapped position is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Checked every scroll frame, so the page switches as soon as the snapped view changes
        // during a fling.
        if (mode == SnapScrollMode.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the transition to idle counts, so one settled scroll gives at most one report.
        if (mode == SnapScrollMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val position = snapHelper.findSnappedPosition(recyclerView)
        // Snapped positions 0, 0, 1 report 0, then 1; NO_POSITION is skipped and does not reset
        // the last value.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            listener.selectPosition(position, true)
        }
    }
}

/**
 * Snaps the list's pages with the helper and reports the snapped page to the listener.
 */
fun RecyclerView.attach(
    snapHelper: SnapHelper,
    mode: SnapScrollListener.SnapScrollMode,
    listener: SynonymTabListener
) {
    // attachToRecyclerView throws IllegalStateException when another fling listener is already set
    // on the list.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapScrollListener(snapHelper, mode, listener))
}

/**
 * The adapter position of the snapped page, or RecyclerView.NO_POSITION (-1) when none is.
 */
fun SnapHelper.findSnappedPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    // Null when the list has no layout manager or no child to snap to.
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
