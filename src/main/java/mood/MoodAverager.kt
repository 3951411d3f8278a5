/*
 * Averages each emotion's score across several results, joins their texts, and returns the
 * averages highest first.
 */
package mood

fun List<MoodsResult>.average(): MoodsResult {
  val emotionAverages = ArrayList<Pair<Emotion, Float>>()
  for (emotion in Emotion.values()) {
    // An emotion missing from a result counts as 0, so JOY 0.4 in one result and absent in another
    // gives (0.4 + 0) / 2 = 0.2.
    emotionAverages += emotion to sumByDouble { moodsResult ->
      moodsResult.moods.find { it.first == emotion }?.second?.toDouble() ?: 0.0
    }.div(size).toFloat()
  }

  // highest score first
  if (emotionAverages.size > 1) {
    emotionAverages.sortWith(Comparator { a, b -> compareValues(b.second, a.second) })
  }
  return MoodsResult(
    text = joinToString(separator = "", transform = MoodsResult::text),
    moods = emotionAverages
  )
}
