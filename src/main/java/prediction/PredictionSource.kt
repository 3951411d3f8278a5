/*
 * Supplies fixed, language-specific predictions: conjunctions, an English capitalisation expansion
 * for "i" and "im", and sentence-opening words. Each dialect is first reduced to its language key.
 * Languages other than English, German and Spanish get empty lists or no expansion.
 */
package prediction

import app.android.findLastSentenceStart
import app.dialects.toLanguageKey
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.LanguageKey

object PredictionSource {

    fun getConjunctions(dialect: DialectKey): List<ConjunctionPrediction> {
        val words = when(dialect.toLanguageKey()) {
                LanguageKey.EN -> listOf("and", "or", "but")
                LanguageKey.DE -> listOf("und", "oder", "aber")
                LanguageKey.ES -> listOf("y", "o", "pero")
                else -> listOf()
        }
        return words.map { word -> ConjunctionPrediction(word) }
    }


    fun getExpansion(text: String, dialect: DialectKey): ExpansionPrediction? {
        // Compares only the text from the last sentence start, or the whole text when none is
        // found. It must equal "i", "im" or "i'm" exactly, so "Im" yields null.
        val l = text.substring(text.findLastSentenceStart() ?: 0)
        val expanded = when(dialect.toLanguageKey()) {
            LanguageKey.EN -> if (l == "i") "I" else if (l == "im" || l == "i'm") "I'm" else null
            else -> null
        }
        return expanded?.let { e -> ExpansionPrediction(e, 1f) }
    }

    fun getArticles(dialect: DialectKey): List<WordPrediction> {
        val words = when(dialect.toLanguageKey()) {
            LanguageKey.EN -> listOf("The", "I", "It")
            LanguageKey.DE -> listOf("Ich", "Aber", "Die")
            LanguageKey.ES -> listOf("El", "La", "No")
            else -> listOf()
        }
        // Every sentence opener is marked certain with score 1.
        return words.map { w -> WordPrediction(w, true, 1f) }
    }

}
