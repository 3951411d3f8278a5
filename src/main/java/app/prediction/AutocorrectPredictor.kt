/*
 * Produces at most one spelling correction for the last word of the input, and loads per-language
 * autocorrect assets into the shared TextPredictor. correctWord asks predictAsync about the whole
 * input and keeps only the top suggestion. It accepts that suggestion when its score reaches 0.6
 * and it differs from the fragment after the last boundary by more than letter case.
 * correctWithDialect prepares the runner with model, vocabulary and config paths under
 * autocorrect/<language>.
 */
package app.prediction

import com.cynolor.translationkit.dialects.DialectKey
import app.dialects.toLanguageKey
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import prediction.ExpansionPrediction
import app.android.findLastSentenceStart
import kotlin.text.capitalize
import kotlin.text.decapitalize
import java.util.Locale

class AutocorrectPredictor internal constructor(private val predictionModelRunner: TextPredictor) {

    private val modelPrefix = "autocorrect"

    suspend fun correctWord(word: String, scope: CoroutineScope): ExpansionPrediction? {
        return try {
            // keep only the part after the last word boundary
            val wordBoundary = word.findLastSentenceStart() ?: 0
            val prefix = word.substring(wordBoundary)
            val predictions = predictionModelRunner.predictAsync(word, scope)
            // Only the first suggestion is considered; an empty result means no correction.
            val prediction = predictions.firstOrNull()
            if (prediction != null) {
                var predText = prediction.text
                val score = prediction.score ?: 0f
                val corrected = if (score >= 0.6f) {
                    // A suggestion equal to the typed fragment ignoring case means the word is
                    // already right, so null is returned from the whole function.
                    val equalsIgnoreCase = prefix.equals(predText, ignoreCase = true)
                    val wordByIgnoresCase = if (equalsIgnoreCase) {
                        val sureScore = prediction.score ?: 0f
                        val sureScoreThreshold = 0.4f
                        if (sureScore >= sureScoreThreshold) {
                            Logger.log("PREDICTION no correction found, word '$prefix' is correct")
                            return null
                        }
                        false
                    } else {
                        true
                    }
                    if (wordByIgnoresCase) {
                        // Case follows the fragment's first character: "Teh" with suggestion "the"
                        // at score 0.8 yields "The"; a fragment starting with a non-letter leaves
                        // the suggestion's case unchanged.
                        if (prefix.isNotEmpty()) {
                            if (prefix.first().isUpperCase()) {
                                predText = predText.capitalize(Locale.ENGLISH)
                            } else if (prefix.first().isLowerCase()) {
                                predText = predText.decapitalize(Locale.ENGLISH)
                            }
                        }
                        ExpansionPrediction(predText, prediction.score ?: 0f)
                    } else {
                        null
                    }
                } else {
                    null
                }
                corrected
            } else {
                null
            }
        } catch (e: Exception) {
            // Errors are logged and reported as no correction.
            Logger.error(e)
            null
        }
    }

    suspend fun correctWithDialect(scope: CoroutineScope, key: DialectKey) =
        key.toLanguageKey().value.let { language ->
            predictionModelRunner.prepare(
                scope = scope,
                modelFile = "$modelPrefix/$language/model.tflite",
                vocabFile = "$modelPrefix/$language/model.vocab.encrypted",
                name = "$modelPrefix/$language/deployment_config.json",
                tag = modelPrefix
            )
        }
}
