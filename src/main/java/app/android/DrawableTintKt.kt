package app.android

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes

import androidx.core.content.ContextCompat

/**
 * DrawableTint extension
 *
 * Extension method to set the tinting of a Drawable
 *
 */
fun Drawable.tintDrawable(context: Context, @ColorRes color: Int) {
    // SRC_IN keeps the drawable's alpha but replaces its colours with the tint. The color argument
    // is a resource id, not a colour value.
    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}
