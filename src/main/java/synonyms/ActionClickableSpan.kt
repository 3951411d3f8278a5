/*
 * The range is fixed when the span is built. If the text around it changes later, clicks still
 * report the original start and end.
 */
package synonyms

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that knows the range it was set on and reports clicks with that range.
 */
abstract class ActionClickableSpan(
  private val start: Int,
  private val end: Int
) : ClickableSpan() {

  abstract fun onSpanClick(widget: View, start: Int, end: Int)

  override fun onClick(widget: View) {
    onSpanClick(widget, start, end)
  }
}
