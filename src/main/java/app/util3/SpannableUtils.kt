package app.util3

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.DrawableRes
import app.util.truncate

fun String.toResourceKey(): String {
    // Example: "pt-BR name" becomes "pt_BR_name" before being passed to truncate with 32.
    return replace('-', '_').replace(' ', '_').truncate(32)
}

/**
 * Creates an [ImageSpan] with an optional [ClickableSpan] for a found placeholder in the
 * [SpannableString].
 *
 * @param context The context.
 * @param placeHolderIndex The index of the placeholder to replace.
 * @param imageRes The drawable to use for the image.
 * @param onClickAction Optional listener to get notified when tapping the ImageSpan.
 */
fun SpannableString.setImageSpanWithClick(
    context: Context,
    @DrawableRes imageRes: Int,
    placeHolderIndex: Int,
    onClickAction: (() -> Unit)?
) {
    // For index 2 the placeholder is "%2$s", and the image covers exactly that text.
    val placeHolder = "%${placeHolderIndex}\$s"
    val imageSpan = ImageSpan(context, imageRes)
    // Only the first occurrence of the placeholder gets the spans.
    val start = indexOf(placeHolder)
    val end = start + placeHolder.length
    setSpan(imageSpan, start, end, 1)

    if (onClickAction != null) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) = onClickAction()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline under the image.
                ds.isUnderlineText = false
            }
        }
        // Uses the same range as the image, so tapping the image runs the action.
        setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

object SpannableUtils {
    fun setImageSpanWithClick(text: SpannableString, context: Context, @DrawableRes imageRes: Int, placeHolderIndex: Int, onClickAction: (() -> Unit)?) =
        text.setImageSpanWithClick(context, imageRes, placeHolderIndex, onClickAction)
}
