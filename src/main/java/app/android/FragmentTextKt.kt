/*
 * Builds link text for fragments by filling a format template and spanning the inserted substrings
 * with click actions and a color. It also includes a helper that attaches a freshly built argument
 * bundle. Each span starts at the first occurrence of its inserted text in the formatted result.
 */
package app.android

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

import app.review.ActionSpan
import app.review.ColorActionSpan

import androidx.core.content.ContextCompat

fun Fragment.createLinkText(
    baseText: String,
    spannableText: String,
    @ColorRes color: Int,
    onClick: (() -> Unit)? = null
): SpannableString {
    // `baseText` is a format template. For example, "Read our %s" with "terms" gives "Read our
    // terms", and the span then covers indices 9 to 14.
    val formattedText = String.format(baseText, spannableText)

    val spannableBaseString = SpannableString(formattedText)
    // `spannableText` must appear in the formatted string. Otherwise `indexOf` gives -1 and
    // `setSpan` rejects the range.
    val firstColoredStart = spannableBaseString.indexOf(spannableText)
    spannableBaseString.setSpan(
        ColorActionSpan(
            onClick,
            resources.getColor(color, null)
        ),
        firstColoredStart,
        firstColoredStart + spannableText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableBaseString
}

fun Fragment.createTwoLinkText(
    baseText: String,
    firstText: String,
    secondText: String,
    @ColorRes color: Int,
    actionFirstText: () -> Unit,
    actionSecondText: () -> Unit
): SpannableString {

    // The template takes two `%s` placeholders, filled in order with `firstText` and then
    // `secondText`.
    val formattedText = String.format(baseText, firstText, secondText)

    val spannableBaseString = SpannableString(formattedText)
    val firstColoredStart = spannableBaseString.indexOf(firstText)
    val secondColoredStart = spannableBaseString.indexOf(secondText)

    // These spans carry only the click actions; color comes from the separate foreground spans
    // added below.
    spannableBaseString.setSpan(
        ActionSpan(1, actionFirstText),
        firstColoredStart,
        firstColoredStart + firstText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableBaseString.setSpan(
        ActionSpan(2, actionSecondText),
        secondColoredStart,
        secondColoredStart + secondText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Colors are added only while the fragment has a context. A detached fragment gets clickable
    // spans with no color.
    context?.let {
        spannableBaseString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(it, color)),
            firstColoredStart,
            firstColoredStart + firstText.length,
            0
        )
        spannableBaseString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(it, color)),
            secondColoredStart,
            secondColoredStart + secondText.length,
            0
        )
    }

    return spannableBaseString
}

/**
 * Adds arguments to a fragment
 * @param arguments bundle arguments to apply when instantiating a fragment
 * @return The configured fragment itself
 */
fun <T : Fragment> T.withArguments(arguments: Bundle.() -> Unit): T {
    // Replaces any existing arguments rather than merging with them.
    val bundle = Bundle()
    // The lambda runs with the new bundle as its receiver, e.g. `withArguments { putString("id",
    // id) }`.
    bundle.arguments()
    this.arguments = bundle
    return this
}

/**
 * Java-callable form that takes the fragment as its first parameter.
 */
@JvmName("twoLinkTextOf")
fun createTwoLinkText(
    fragment: Fragment,
    baseText: String,
    firstText: String,
    secondText: String,
    @ColorRes color: Int,
    actionFirstText: () -> Unit,
    actionSecondText: () -> Unit
): SpannableString = fragment.createTwoLinkText(baseText, firstText, secondText, color, actionFirstText, actionSecondText)
