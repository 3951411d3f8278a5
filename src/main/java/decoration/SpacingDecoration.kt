package decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *  An ItemDecoration that adds spacing after each element
 *  @param spacing space between elements in px
 *  @param orientation orientation of the list, vertical by default
 */
class SpacingDecoration(
  val spacing: Int,
  val orientation: Orientation = Orientation.VERTICAL
) : RecyclerView.ItemDecoration() {

  enum class Orientation { HORIZONTAL, VERTICAL }

  /**
   * Only the trailing side is set, so the last item also gets the spacing and the first item gets
   * none before it.
   */
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    when (orientation) {
      Orientation.HORIZONTAL -> outRect.right = spacing
      Orientation.VERTICAL -> outRect.bottom = spacing
    }
  }
}
