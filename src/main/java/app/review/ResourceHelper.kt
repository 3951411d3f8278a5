package app.review

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.android.getAttrColor
import app.android.resolveAttributeResourceId

/**
 * Resolves colours of the app's theme for view models, which hold no activity.
 */
class ResourceHelper(private val context: Context) {

    /** The colour resource that the theme attribute points to (for tinting with a resource). */
    @ColorRes
    fun resolveColor(@AttrRes attr: Int): Int = context.resolveAttributeResourceId(attr)

    /** The colour value of the theme attribute. */
    @ColorInt
    fun colorFromAttribute(@AttrRes attr: Int): Int = context.getAttrColor(attr)
}
