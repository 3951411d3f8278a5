/*
 * Inflates one mood_item row and fills it from an emotion–score pair: a localized adjective, a
 * text colour, the emotion's icon and the score as a rounded percentage. MoodAdapter creates one
 * per row and calls bind for each position.
 */
package mood

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView

import app.android.resolveAttributeResourceId

import com.cynolor.grammatica.android.R

import kotlin.math.roundToInt

class MoodViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(com.cynolor.grammatica.android.R.layout.mood_item, parent, false)
) {
  fun bind(item: Pair<Emotion, Float>, first: Boolean) {

    // Context is read from the parent given at creation rather than from itemView; if it is null,
    // bind leaves the row unchanged.
    val context = parent.context ?: return
    val moodTextView = itemView.findViewById<TextView>(com.cynolor.grammatica.android.R.id.mood_text)!!

    // Some labels differ from the emotion name, e.g. ANTICIPATION shows the hopeful string and
    // LOVE the affectionate one.
    val moodText = when (item.first) {
      Emotion.ANGER -> context.getString(R.string.angry)
      Emotion.ANTICIPATION -> context.getString(R.string.hopeful)
      Emotion.DISGUST -> context.getString(R.string.disgusted)
      Emotion.FEAR -> context.getString(R.string.fearful)
      Emotion.JOY -> context.getString(R.string.joyful)
      Emotion.LOVE -> context.getString(R.string.affectionate)
      Emotion.OPTIMISM -> context.getString(R.string.optimistic)
      Emotion.PESSIMISM -> context.getString(R.string.pessimistic)
      Emotion.SADNESS -> context.getString(R.string.sad)
      Emotion.SURPRISE -> context.getString(R.string.surprised)
      Emotion.TRUST -> context.getString(R.string.trustworthy)
    }

    moodTextView.setText(moodText)

    // The row flagged first (position 0 in MoodAdapter) takes the theme's appColorPrimary; all
    // others take appColorNeutral3.
    val primaryColorResId = if (first) {
      context.resolveAttributeResourceId(com.cynolor.grammatica.android.R.attr.appColorPrimary)
    } else {
      context.resolveAttributeResourceId(com.cynolor.grammatica.android.R.attr.appColorNeutral3)
    }
    val primaryColor = getColor(context, primaryColorResId)
    moodTextView.setTextColor(primaryColor)

    val iconImageView = itemView.findViewById<ImageView>(com.cynolor.grammatica.android.R.id.mood_emoji)!!
    val icon = getDrawable(context, item.first.moodIcon())
    iconImageView.setImageDrawable(icon)

    // The score is treated as a fraction: 0.456 × 100 = 45.6 rounds to 46, shown as 46%.
    itemView.findViewById<TextView>(com.cynolor.grammatica.android.R.id.percentage_text)!!.setText("${(item.second * 100).roundToInt()}%")
  }
}
