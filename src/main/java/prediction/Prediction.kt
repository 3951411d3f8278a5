/*
 * Sealed base holding each suggestion's text, certainty flag and score.
 */
package prediction

sealed class Prediction constructor(text: String, certain: Boolean, score: Float) {
    abstract val text: String
    private val textValue = text
    open val certain = certain
    open val score = score
}
