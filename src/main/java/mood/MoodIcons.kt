/*
 * Maps each Emotion to the drawable resource id that MoodViewHolder shows as the row icon.
 */
package mood

/**
 * The when has no else branch, so a new Emotion value must get a case here before this compiles.
 */
fun Emotion.moodIcon(): Int = when (this) {
  Emotion.ANGER -> com.cynolor.grammatica.android.R.drawable.ic_mood_anger
  Emotion.ANTICIPATION -> com.cynolor.grammatica.android.R.drawable.ic_mood_anticipation
  Emotion.DISGUST -> com.cynolor.grammatica.android.R.drawable.ic_mood_disgust
  Emotion.FEAR -> com.cynolor.grammatica.android.R.drawable.ic_mood_fear
  Emotion.JOY -> com.cynolor.grammatica.android.R.drawable.ic_mood_joy
  Emotion.LOVE -> com.cynolor.grammatica.android.R.drawable.ic_mood_love
  Emotion.OPTIMISM -> com.cynolor.grammatica.android.R.drawable.ic_mood_optimism
  Emotion.PESSIMISM -> com.cynolor.grammatica.android.R.drawable.ic_mood_pessimism
  Emotion.SADNESS -> com.cynolor.grammatica.android.R.drawable.ic_mood_sadness
  Emotion.SURPRISE -> com.cynolor.grammatica.android.R.drawable.ic_mood_surprise
  Emotion.TRUST -> com.cynolor.grammatica.android.R.drawable.ic_mood_trust
}
