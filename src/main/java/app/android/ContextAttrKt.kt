/*
 * Resolves theme attributes to resource ids and then to color values. `getAttrColor` looks the
 * attribute up in the context's current theme, takes the resource id it points to, and loads that
 * color through `ContextCompat`. The top-level functions only forward to the extensions, with the
 * context passed as the first argument.
 */
package app.android

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

import androidx.core.content.ContextCompat

fun Context.getThemeColor(@ColorRes attr: Int): Int {
    return ContextCompat.getColor(this, attr)
}

fun getColorFromAttr(context: Context, @AttrRes attr: Int) = context.getAttrColor(attr)

fun Context.getAttrColor(@AttrRes attr: Int): Int {
    return getThemeColor(this.resolveAttributeResourceId(attr))
}

fun Context.resolveAttributeResourceId(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references, so `resourceId` is the final resource the attribute points
    // to rather than an intermediate reference.
    this.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.resourceId
}

fun Context.resolveThemeAttributeId(@AttrRes styleId: Int): Int {
    val typedValue = TypedValue()
    this.theme.resolveAttribute(styleId, typedValue, true)
    return typedValue.resourceId
}

// The forms with the context as first argument, as some callers write them.
@JvmName("attrColorOf")
fun getAttrColor(context: Context, @AttrRes attr: Int): Int = context.getAttrColor(attr)

@JvmName("attributeResourceIdOf")
fun resolveAttributeResourceId(context: Context, @AttrRes attr: Int): Int = context.resolveAttributeResourceId(attr)
