/*
 * Extension helpers for Android views: find the LifecycleOwner behind a view's context, fill a
 * TextView from a formatted string resource, and show a dialect flag in an ImageView. The
 * ImageLoaders object only forwards to these extensions, and its setDialectFlag and loadImage do
 * the same thing.
 */
package app.android

import android.content.Context
import android.content.ContextWrapper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import app.calviria.FlagResolver
import com.cynolor.translationkit.dialects.DialectKey

/**
 * Follows the baseContext chain through ContextWrappers; returns null if none of them is an LifecycleOwner.
 */
fun View.findLifecycleOwner(): LifecycleOwner? {
  var context: Context = context
  while (context is ContextWrapper) {
    // The check runs before unwrapping, so the outermost wrapper that is a LifecycleOwner wins
    // over any deeper base context.
    if (context is LifecycleOwner) {
      return context
    }
    context = (context as ContextWrapper).baseContext
  }
  return null
}

fun TextView.setFormattedText(
  @StringRes formattedText: Int,
  linkable: Boolean,
  colored: Boolean,
  vararg insertables: Any?
) {
  val string = context.getString(formattedText)
  text = string.formatColoredText(context, colored, *insertables)
  // LinkMovementMethod makes link spans in the text respond to taps; a non-linkable call leaves
  // the current movement method as it is.
  if (linkable) movementMethod = LinkMovementMethod.getInstance()
}

fun ImageView.setDialectFlag(dialectKey: DialectKey) {
  val resId = FlagResolver.getDialectFlagResId(context, dialectKey.value)
  // A non-positive id clears the image, so a reused view does not keep an earlier flag.
  if (resId > 0) {
    setImageResource(resId)
  } else {
    setImageDrawable(null)
  }
}

/** The static form the callers use: `ImageLoaders.setText(textView, R.string.x, linkable, colored, ...)`. */
object ImageLoaders {
  fun setText(textView: TextView, @StringRes formattedText: Int, linkable: Boolean, colored: Boolean, vararg insertables: Any?) =
    textView.setFormattedText(formattedText, linkable, colored, *insertables)
  fun setDialectFlag(imageView: ImageView, dialectKey: DialectKey) = imageView.setDialectFlag(dialectKey)
  fun loadImage(imageView: ImageView, dialectKey: DialectKey) = imageView.setDialectFlag(dialectKey)
}
