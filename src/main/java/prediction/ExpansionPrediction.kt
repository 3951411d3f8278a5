/*
 * An expansion suggestion that is never certain, with a caller-supplied score.
 */
package prediction

class ExpansionPrediction constructor(override val text: String, override val score: Float) : Prediction(text, false, score)
