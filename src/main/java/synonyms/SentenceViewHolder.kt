/*
 * Renders one sentence item as styled text in which each highlight range gets a rounded pill
 * background plus a clickable span. The selected range is drawn fully opaque with the inverse text
 * color, and the others are faint with the view's current text color. A click finds its range
 * among the item's highlightRanges, redraws the spans with that range selected, stores the index
 * back into the shared SynonymSentenceItem and notifies the listener. bind must run before any
 * click, since dispatchSpanClick reads the lateinit item.
 */
package synonyms

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.android.getAttrColor
import app.binding.SynonymsSentenceItemBinding
import logging.Logger
import com.cynolor.grammatica.android.R
import kotlin.math.roundToInt

class SentenceViewHolder(
  private val context: Context,
  private val binding: SynonymsSentenceItemBinding,
  private val listener: SynonymSentenceItem.SynonymIndexListener
) : RecyclerView.ViewHolder(binding.root) {
  private lateinit var sentenceItem: SynonymSentenceItem

  fun bind(sentenceItem: SynonymSentenceItem) {
    this.sentenceItem = sentenceItem

    val sentenceSpan = SpannableString(sentenceItem.sentence.text)
    binding.sentenceText.text = highlightSpans(
      sentenceSpan,
      sentenceItem.highlightRanges,
      sentenceItem.selectedSynonymIndex
    )

    binding.executePendingBindings()
  }

  fun highlightSpans(
    string: SpannableString,
    ranges: List<IntRange?>,
    selectedIndex: Int
  ): SpannableString {
    // Null ranges are skipped but still use up an index, so selectedIndex counts positions in the
    // full list.
    ranges.forEachIndexed { index, range ->
      range?.let { r ->
        val colorAlpha: Int
        val textColor: Int

        val backgroundColor = context.getAttrColor(R.attr.appColorPositive)

        if (index == selectedIndex) {
          textColor = context.getAttrColor(R.attr.appColorInverse)
          // Reporting here means that every bind or redraw of the selected range notifies the
          // listener, not only clicks.
          listener.onHighlightSelected(index)
          colorAlpha = 255
        } else {
          textColor = binding.sentenceText.currentTextColor
          // An alpha of 38 out of 255 gives unselected pills about 15% opacity.
          colorAlpha = 38
        }

        string.setSpan(
          PillSpan(
            backgroundColor = backgroundColor,
            backgroundAlpha = colorAlpha,
            textColor = textColor,
            paddingHorizontal = context.resources.getDimension(R.dimen.spacing_0_25x).roundToInt(),
            roundingRadius = context.resources.getDimension(R.dimen.radius_button)
          ),
          r.first,
          r.last,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanClick = object : ActionClickableSpan(
          r.first,
          r.last
        ) {
          override fun onSpanClick(widget: View, start: Int, end: Int) {
            dispatchSpanClick(start, end)
          }

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            // remove underline from link
            ds.isUnderlineText = false
            ds.color = textColor
          }
        }

        string.setSpan(spanClick, r.first, r.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }

    return string
  }

  fun dispatchSpanClick(start: Int, end: Int) {
    Logger.log("FEATURES onClick span [$start,$end]")
    // indexOf compares ranges by value and returns -1 when no range matches.
    val rangeIndex = sentenceItem.highlightRanges.indexOf(IntRange(start, end))
    binding.sentenceText.text = highlightSpans(
      SpannableString(binding.sentenceText.text),
      sentenceItem.highlightRanges,
      rangeIndex
    )
    sentenceItem.selectedSynonymIndex = rangeIndex

    listener.onHighlightSelected(rangeIndex)
  }
}
