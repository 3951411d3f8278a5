/*
 * Replaces the default vertical divider with a drawable from resources.
 */
package app.review

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A vertical list divider drawn with the given drawable (which carries its own inset).
 */
class InsetDividerDecoration(context: Context, @DrawableRes dividerResId: Int) :
    DividerItemDecoration(context, VERTICAL) {

    init {
        // If the drawable can't be loaded, the default divider from the base class stays.
        ContextCompat.getDrawable(context, dividerResId)?.let { setDrawable(it) }
    }
}
