/*
 * Bundles the input text, its predictions and a completeness flag, printable for logs.
 */
package prediction

class PredictionResult constructor(val inputText: String, val predictions: List<Prediction>, val complete: Boolean) {

    override fun toString(): String {
        return "Predictions: '" + predictions.joinToString(" | ") + "'"
    }
}
