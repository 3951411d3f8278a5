/*
 * Pairs a decoded prediction string with its score, which may be absent.
 */
package app.prediction

data class TensorFlowResult(

    val text: String,

    val score: Float?,
)
