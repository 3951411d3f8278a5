package app.review

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text that runs [action] when tapped; [actionId] tells the links of one text apart.
 */
open class ActionSpan(val actionId: Int, private val action: (() -> Unit)?) : ClickableSpan() {

    override fun onClick(widget: View) {
        action?.invoke()
    }
}

/**
 * A link drawn in [color] without an underline.
 */
class ColorActionSpan(action: (() -> Unit)?, private val color: Int) : ActionSpan(0, action) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
