/*
 * Wraps a `CharSequence` in a new `SpannableString` carrying one span, and turns app HTML with
 * named font colors and numbered placeholders into a `Spannable`. It also swaps underline spans
 * for `UnderlineDrawableSpan`. `withSpan` is the shared step behind strikethrough, `styleSpan` and
 * `foregroundColor`. `formatColoredText` resolves theme colors, rewrites the HTML, parses it, and
 * only then adds the image spans.
 */
package app.android

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import com.cynolor.grammatica.android.R

import app.injection2.UnderlineDrawableSpan

import app.util3.SpannableUtils

import androidx.core.content.ContextCompat

import androidx.core.text.HtmlCompat

fun CharSequence.strikethrough(
    start: Int = 0,
    end: Int = length,
    trim: Boolean = true
): SpannableString {
    var start = start
    var end = end
    // For example, "  abc " with the default range 0 to 6 gives `newStart` 2 and `newEnd` 5, so
    // the span covers 2 to 5. Only the space character counts. For a string of all spaces, both
    // values stay -1 and the range is left unchanged.
    if (trim) {
        // Trim spaces on the ends to not strikethrough them
        var newStart = -1
        var newEnd = -1

        for (i in 0 until length) {
            if (this[i] != ' ') {
                newStart = i
                break
            }
        }

        for (i in length - 1 downTo 0) {
            if (this[i] != ' ') {
                newEnd = i + 1
                break
            }
        }

        // `max` and `min` keep a caller's range when it is already tighter than the trimmed
        // bounds.
        if (newStart > -1)
            start = Math.max(start, newStart)
        if (newEnd > -1)
            end = Math.min(end, newEnd)
    }
    return withSpan(StrikethroughSpan(), start, end)
}

fun CharSequence.styleSpan(style: Int = Typeface.BOLD, start: Int = 0, end: Int = length): SpannableString = withSpan(
    StyleSpan(style), start, end
)

fun CharSequence.formatColoredText(
    context: Context, colorTags: Boolean, vararg insertables: Any?, onClick: (
        () -> Unit
    )? = null
): Spannable {

    // Several names share one attribute. For example, "red" and "color_negative" both resolve
    // `appColorNegative`.
    val colorResources = mapOf(
        "color_positive" to context.resolveAttributeResourceId(R.attr.appColorPositive),
        "color_negative" to context.resolveAttributeResourceId(R.attr.appColorNegative),
        "color_primary" to context.resolveAttributeResourceId(R.attr.appColorPrimary),
        "color_neutral1" to context.resolveAttributeResourceId(R.attr.appColorNeutral1),

        "color_neutral" to context.resolveAttributeResourceId(R.attr.appColorNeutral1),
        "color_brand" to context.resolveAttributeResourceId(R.attr.appColorPrimary),
        "purple" to context.resolveAttributeResourceId(R.attr.appColorPrimary),
        "red" to context.resolveAttributeResourceId(R.attr.appColorNegative),
        "green" to context.resolveAttributeResourceId(R.attr.appColorPositive),
        "blue" to context.resolveAttributeResourceId(R.attr.appColorAccent),
        "orange" to context.resolveAttributeResourceId(R.attr.appColorWarning),
        "medium-gray" to context.resolveAttributeResourceId(R.attr.appColorNeutral3),
        "light-gray" to context.resolveAttributeResourceId(R.attr.appColorNeutral3)
    )

    var htmlFormattedText = toString()

    if (colorTags) {
        // Replace color names with actual hex values
        for ((colorAttrName, colorResourceId) in colorResources) {
            // Only the exact single-quoted tag form matches. The check runs on the receiver text,
            // while the replacement applies to the working copy.
            if (contains("<font color='$colorAttrName'>")){
                // `%X` on the ARGB int gives the hex digits, and `substring(2)` drops the two
                // alpha digits so the tag gets RRGGBB.
                val hexCode = String.format("%X", ContextCompat.getColor(context, colorResourceId))
                    .substring(2) // FF668DD6 => 668DD6
                // Substitutes the name inside the tag, so "<font color='red'>" becomes "<font
                // color='#' + hex>", with `ignoreCase` covering differently cased names.
                val colorAttrReplacement = "<font color='$colorAttrName'>".replace(colorAttrName, "#$hexCode", ignoreCase = true)
                htmlFormattedText = htmlFormattedText.replace("<font color='$colorAttrName'>", colorAttrReplacement)
            }
        }
    }


    // String insertables fill positional placeholders before parsing: index 0 replaces "%1$s".
    // Inserted strings are therefore parsed as HTML too.
    for ((i, insertable) in insertables.withIndex()) {
        if (insertable is String) {
            htmlFormattedText = htmlFormattedText.replace("%${i + 1}\$s", insertable)
        }
    }

    val retText = SpannableString(
        HtmlCompat.fromHtml(
            htmlFormattedText,
            Html.FROM_HTML_MODE_LEGACY
        )
    )

    // Int insertables are applied after parsing. Each is passed to `SpannableUtils` with its
    // 1-based position and the shared click callback.
    for ((i, insertable) in insertables.withIndex()) {
        if (insertable is Int)
            SpannableUtils.setImageSpanWithClick(
                retText,
                context,
                insertable,
                i + 1,
                onClick
            )
    }

    return retText
}

fun CharSequence.foregroundColor(color: Int, start: Int = 0, end: Int = length): SpannableString = withSpan(
    ForegroundColorSpan(color), start, end
)

fun CharSequence.withSpan(span: ParcelableSpan, start: Int, end: Int): SpannableString {
    val spannableString = SpannableString(this)
    // Empty text or a range with end not after start returns an unspanned copy.
    if (length > 0 && end - start > 0) {
        spannableString.setSpan(
            span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

fun Spannable.setClickableSpan(context: Context, color: Int, density: Int, start: Int, end: Int){
    val span = UnderlineDrawableSpan(context, color, density)
    if (length > 0 && end - start > 0) {
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Spannable.replaceUnderlines(context: Context, color: Int, density: Int = 1){
    // Each underline's range is read before the span is removed, and the new span takes the same
    // start and end.
    val spans = this.getSpans(0, length, UnderlineSpan::class.java).toList()
    spans.forEach {
        val start = this.getSpanStart(it)
        val end = this.getSpanEnd(it)
        // `setClickableSpan` skips zero-length ranges, so an empty underline is removed without a
        // replacement.
        setClickableSpan(context, color, density, start, end)
        removeSpan(it)
    }
}
