/*
 * Logs a labelled line showing each prediction's text and certainty flag.
 */
package prediction

import logging.Logger

fun List<Prediction?>.logPredictions(description: String) {
    Logger.log("TYPERIGHT PREDICTIONS $description: '" + joinToString(" | ") { it?.text + "(" + it?.certain + ")" } + "'")
}
