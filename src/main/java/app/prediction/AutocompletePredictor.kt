/*
 * Turns raw text-model suggestions into word completions, and points the shared TextPredictor at
 * per-language autocomplete assets. completeWord sends the whole input to predictAsync but judges
 * each suggestion only against the fragment after the last boundary. It flags close matches and
 * copies the fragment's leading capital onto them. completeWithDialect maps a dialect key to a
 * language and hands prepare a model, vocabulary and config path under one directory.
 */
package app.prediction

import com.cynolor.translationkit.dialects.DialectKey
import app.dialects.toLanguageKey
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.text.similarity.LevenshteinDistance
import prediction.WordPrediction
import app.android.findLastSentenceStart
import app.android.firstCharEquals
import kotlin.text.capitalize
import java.util.Locale

class AutocompletePredictor internal constructor(private val predictionModelRunner: TextPredictor) {

    private val modelPrefix = "autocomplete"

    suspend fun completeWord(word: String, scope: CoroutineScope): List<WordPrediction> {
        try {
            // keep only the part after the last word boundary
            val wordBoundary = word.findLastSentenceStart() ?: 0
            val prefix = word.substring(wordBoundary)
            // The full input, not just the fragment, goes to the model; the fragment is used only
            // for matching below.
            val predictions = predictionModelRunner.predictAsync(word, scope)
            val list = mutableListOf<WordPrediction>()
            for (string in predictions) {
                val text = string.text
                val textLower = text.lowercase(Locale.ROOT)
                val prefixLower = prefix.lowercase(Locale.ROOT)
                val sure =
                    if (textLower.contains(prefixLower)) {
                        true
                    } else {
                        // close match: accept when the edit distance is small relative to the prefix
                        if (text.firstCharEquals(
                                compareString = prefix, ignoreCase = true
                            )
                        ) {
                            // Truncates the suggestion to the fragment's length so extra trailing
                            // letters don't count as edits; a shorter suggestion is compared
                            // whole.
                            val textSanitized =
                                if (text.length > prefix.length) {
                                    val range = prefix.indices
                                    text.substring(range)
                                } else text

                            // with a threshold of 2 the distance is -1 when the threshold is exceeded
                            val distance = LevenshteinDistance(2).apply(prefix, textSanitized)

                            // Example: the fragment "hellp" (5 chars) allows a distance below
                            // 1.25, so "hello" at distance 1 passes; fragments under 5 chars need
                            // distance 0.
                            distance >= 0 && distance < prefix.length / 4f
                        } else {
                            false
                        }
                    }
                val capitalizeWordWhenNeeded = if (!sure) {
                    text
                } else {
                    // Only suggestions judged a match take the fragment's capitalization, so
                    // "Hellp" turns "hello" into "Hello"; others keep the model's casing.
                    val firstChar = prefix.firstOrNull()
                    val adjustedCapitalization = firstChar?.isUpperCase() == true
                    if (adjustedCapitalization) text.capitalize(Locale.ENGLISH) else text
                }
                list.add(
                    WordPrediction(
                        text = capitalizeWordWhenNeeded,
                        certain = !sure,
                        score = string.score ?: 0f
                    )
                )
            }
            return list
        } catch (e: Exception) {
            // Any failure, including one from the model, yields no suggestions instead of an
            // exception.
            return emptyList()
        }
    }

    suspend fun completeWithDialect(scope: CoroutineScope, key: DialectKey) =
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
