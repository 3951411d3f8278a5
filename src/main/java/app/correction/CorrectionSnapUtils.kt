/*
 * Attaches a snap helper to the corrections pager and adds a scroll listener that asks the helper
 * which page sits at the snap point, telling the listener once each time that page changes.
 */
package app.correction

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Told when another correction page becomes the snapped one.
 */
interface CorrectionSelectionListener {
    fun onSelectionChanged(position: Int, checked: Boolean)
}

/**
 * Reports the snapped page of the corrections pager, either while scrolling or once the scroll has
 * settled.
 */
class SnapTrigger(
    private val snapHelper: SnapHelper,
    private val mode: Mode,
    private val listener: CorrectionSelectionListener
) : RecyclerView.OnScrollListener() {

    /**
     * NOTIFY_ON_SCROLL reports mid-swipe as soon as another page is nearest the snap point;
     * NOTIFY_ON_SCROLL_STATE_IDLE waits until scrolling stops.
     */
    enum class Mode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Last reported page. It starts as NO_POSITION, so the first real page found is always
     * reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val position = CorrectionSnapUtils.snapPosition(snapHelper, recyclerView)
        // Example: the pager settles on page 2, is swiped and settles back on 2, giving one
        // report, not two. With no snapped view nothing is reported and the last position is kept.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            listener.onSelectionChanged(position, true)
        }
    }
}

object CorrectionSnapUtils {

    /**
     * Snaps the pager's pages with the helper and reports the snapped page to the listener.
     */
    @JvmStatic
    fun attach(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        mode: SnapTrigger.Mode,
        listener: CorrectionSelectionListener
    ) {
        snapHelper.attachToRecyclerView(recyclerView)
        // Each attach adds its own SnapTrigger with its own last position, so attaching twice
        // reports every change twice.
        recyclerView.addOnScrollListener(SnapTrigger(snapHelper, mode, listener))
    }

    /**
     * The adapter position of the snapped page, or RecyclerView.NO_POSITION (-1) when none is.
     */
    @JvmStatic
    fun snapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }
}
