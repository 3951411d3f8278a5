/*
 * A general word suggestion whose certainty and score the caller sets.
 */
package prediction

class WordPrediction constructor(override val text: String, override val certain: Boolean, override val score: Float) : Prediction(text, certain, score)
