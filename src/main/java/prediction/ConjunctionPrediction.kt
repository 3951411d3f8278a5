/*
 * A conjunction suggestion, always marked certain with a fixed score of -1.
 */
package prediction

class ConjunctionPrediction constructor(override val text: String) : Prediction(text, true, -1f)
