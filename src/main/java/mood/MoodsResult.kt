package mood

/**
 * Text with its score per emotion.
 * @param moods pairs of emotion and score
 */
data class MoodsResult(val text: String, val moods: List<Pair<Emotion, Float>>)
