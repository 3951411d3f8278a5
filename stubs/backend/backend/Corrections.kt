// Backend stand-in for the app's servers, for local runs and tests: grammar corrections
// (POST /autocorrect/v1) computed by LanguageTool for the sentence sent, answered as the edits the
// app parses (original / corrected / display ranges and an ERRANT-like "GROUP:CATEGORY" type) and
// universal part-of-speech tags.
package backend

import com.google.gson.JsonObject
import org.languagetool.JLanguageTool
import org.languagetool.Language
import org.languagetool.Languages
import org.languagetool.rules.RuleMatch
import java.util.Locale

class Corrections {

    private val tools = HashMap<String, JLanguageTool>()

    /** A token of the analysed text with its tag, lemma and universal tag; [start] in the text. */
    private class Token(val start: Int, val text: String, val readings: List<Reading>) {
        val universal: String get() = readings.firstOrNull()?.universal ?: universalTag("", text, null, null)
    }

    private class Reading(val tag: String, val lemma: String?, val universal: String)

    /** One edit: the match's span ("display") and the minimal changed part within it. */
    private class Edit(
        val match: RuleMatch,
        val displayStart: Int,
        val displayOriginal: String,
        val displayCorrected: String,
        val start: Int,
        val original: String,
        val corrected: String,
    ) {
        var correctedDisplayStart = 0
        val correctedStart get() = correctedDisplayStart + (start - displayStart)
    }

    fun routes(): List<Route> = listOf(
        Route("POST", "/autocorrect/v1") { request, _ -> correct(request.json()) },
    )

    private fun correct(body: JsonObject): Response {
        val dialect = body.requireString("dialect")
        val text = body.string("text") ?: throw HttpError(400, "\"text\" is required")
        val language = language(dialect)
        val tool = synchronized(tools) {
            tools.getOrPut(language.shortCodeWithCountryAndVariant) { JLanguageTool(language) }
        }
        val started = System.nanoTime()
        val result = synchronized(tool) { check(tool, language.shortCode, text) }
        return jsonResponse(jsonObject(
            "dialect" to dialect,
            "text" to text,
            "total_time" to ((System.nanoTime() - started) / 1e9).toFloat(),
            "result" to jsonArray(listOf(result)),
        ))
    }

    /** The LanguageTool language for a dialect key ("en-US", "en-GB", "de", "es-ES", ...). */
    private fun language(dialect: String): Language {
        val code = dialect.replace('_', '-')
        runCatching { Languages.getLanguageForShortCode(code) }.getOrNull()
            ?.takeIf { code.contains('-') }
            ?.let { return it }
        val language = runCatching { Languages.getLanguageForShortCode(code.substringBefore('-')) }.getOrNull()
            ?: throw HttpError(400, "Corrections are not available for $dialect")
        return language.defaultLanguageVariant ?: language
    }

    private fun check(tool: JLanguageTool, language: String, text: String): JsonObject {
        val edits = ArrayList<Edit>()
        var lastEnd = 0
        for (match in tool.check(text).sortedBy { it.fromPos }) {
            if (match.fromPos < lastEnd) continue
            val replacement = match.suggestedReplacements.firstOrNull() ?: continue
            val original = text.substring(match.fromPos, match.toPos)
            val originalTokens = split(original)
            val correctedTokens = split(replacement)
            var prefix = 0
            while (prefix < originalTokens.size && prefix < correctedTokens.size && originalTokens[prefix] == correctedTokens[prefix]) prefix++
            var suffix = 0
            while (suffix < originalTokens.size - prefix && suffix < correctedTokens.size - prefix &&
                originalTokens[originalTokens.size - 1 - suffix] == correctedTokens[correctedTokens.size - 1 - suffix]) suffix++
            val changedOriginal = originalTokens.subList(prefix, originalTokens.size - suffix).joinToString("")
            val changedCorrected = correctedTokens.subList(prefix, correctedTokens.size - suffix).joinToString("")
            if (changedOriginal == changedCorrected) continue
            val start = match.fromPos + originalTokens.subList(0, prefix).sumOf { it.length }
            edits += Edit(match, match.fromPos, original, replacement, start, changedOriginal, changedCorrected)
            lastEnd = match.toPos
        }

        val corrected = StringBuilder()
        var position = 0
        for (edit in edits) {
            corrected.append(text, position, edit.displayStart)
            edit.correctedDisplayStart = corrected.length
            corrected.append(edit.displayCorrected)
            position = edit.displayStart + edit.displayOriginal.length
        }
        corrected.append(text.substring(position))

        val tokens = tokens(tool, language, text)
        val correctedTokens = if (edits.isEmpty()) tokens else tokens(tool, language, corrected.toString())
        val words = tokens.count { it.universal != "PUNCT" }

        return jsonObject(
            "corrected_text" to corrected.toString(),
            "score" to String.format(Locale.ROOT, "%.2f", if (words == 0) 1.0 else maxOf(0.0, 1.0 - edits.size.toDouble() / words)),
            "readability" to readability(text, tokens),
            "edits" to jsonArray(edits.map { edit ->
                jsonObject(
                    "c_start" to edit.correctedStart,
                    "c_end" to edit.correctedStart + edit.corrected.length,
                    "c_str" to edit.corrected,
                    "o_start" to edit.start,
                    "o_end" to edit.start + edit.original.length,
                    "o_str" to edit.original,
                    "cd_start" to edit.correctedDisplayStart,
                    "cd_end" to edit.correctedDisplayStart + edit.displayCorrected.length,
                    "cd_str" to edit.displayCorrected,
                    "od_start" to edit.displayStart,
                    "od_end" to edit.displayStart + edit.displayOriginal.length,
                    "od_str" to edit.displayOriginal,
                    "type" to type(edit, tokens, correctedTokens),
                )
            }),
            "pos_tags" to jsonArray(tokens.map { jsonObject("token" to it.text, "pos_tag" to it.universal, "start" to it.start) }),
        )
    }

    /** "R", "M" or "U" (replacement, missing, unnecessary) and the error category. */
    private fun type(edit: Edit, tokens: List<Token>, correctedTokens: List<Token>): String {
        val group = when {
            edit.original.isBlank() && edit.corrected.isNotBlank() -> "M"
            edit.corrected.isEmpty() || (edit.corrected.isBlank() && edit.original.isNotBlank()) -> "U"
            else -> "R"
        }
        val originalWords = split(edit.original).filter { it.isNotBlank() }
        val correctedWords = split(edit.corrected).filter { it.isNotBlank() }
        val originalToken = tokens.firstOrNull { it.start >= edit.start && it.start < edit.start + maxOf(1, edit.original.length) }
        val correctedToken = correctedTokens.firstOrNull { it.start >= edit.correctedStart && it.start < edit.correctedStart + maxOf(1, edit.corrected.length) }
        val rule = edit.match.rule
        val category = when {
            originalWords.isEmpty() && correctedWords.isEmpty() -> "SPACE"
            (originalWords + correctedWords).all { word -> word.none { it.isLetterOrDigit() } } -> "PUNCT"
            edit.original.lowercase() == edit.corrected.lowercase() -> "ORTH"
            edit.original.filterNot { it.isWhitespace() } == edit.corrected.filterNot { it.isWhitespace() } -> "ORTH"
            originalWords.size > 1 && originalWords.sorted() == correctedWords.sorted() -> "WO"
            rule.isDictionaryBasedSpellingRule && group == "R" -> "SPELL"
            else -> partOfSpeechCategory(group, originalToken, correctedToken, rule.id)
                ?: if (rule.locQualityIssueType?.toString() == "misspelling") "SPELL" else "OTHER"
        }
        return "$group:$category"
    }

    private fun partOfSpeechCategory(group: String, original: Token?, corrected: Token?, ruleId: String): String? {
        val token = (if (group == "M") corrected else original) ?: return null
        // For a replacement, the readings of both sides that share a lemma and a part of speech
        // (the rule's name breaks a tie between a verb and a noun reading).
        val pairs = if (group == "R" && original != null && corrected != null) {
            original.readings.flatMap { o -> corrected.readings.filter { c -> o.lemma != null && o.lemma == c.lemma && o.universal == c.universal }.map { o to it } }
        } else emptyList()
        val hint = when {
            VERB_RULE.containsMatchIn(ruleId) -> setOf("VERB", "AUX")
            NOUN_RULE.containsMatchIn(ruleId) -> setOf("NOUN", "PROPN")
            else -> emptySet()
        }
        val pair = pairs.firstOrNull { it.first.universal in hint } ?: pairs.firstOrNull()
        val universal = pair?.first?.universal
            ?: token.readings.firstOrNull { it.universal in hint }?.universal
            ?: token.universal.takeIf { it != "X" }
            ?: corrected?.universal
            ?: return null
        val sameLemma = pair != null
        val tags = setOfNotNull(pair?.first?.tag, pair?.second?.tag)
        return when (universal) {
            "VERB", "AUX" -> when {
                !sameLemma -> "VERB"
                tags.size == 2 && tags.all { it.startsWith("VB") } -> when {
                    "VBN" in tags || "VBG" in tags -> "VERB:FORM"
                    "VBD" in tags -> "VERB:TENSE"
                    else -> "VERB:SVA"
                }
                AGREEMENT.containsMatchIn(ruleId) -> "VERB:SVA"
                else -> "VERB:FORM"
            }
            "NOUN", "PROPN" -> if (sameLemma) "NOUN:NUM" else "NOUN"
            "ADJ" -> if (sameLemma) "ADJ:FORM" else "ADJ"
            "ADV" -> "ADV"
            "DET" -> "DET"
            "PRON" -> "PRON"
            "ADP" -> "PREP"
            "CCONJ", "SCONJ" -> "CONJ"
            "PART" -> "PART"
            "PUNCT" -> "PUNCT"
            else -> null
        }
    }

    /** The text's tokens with LanguageTool's tags, offsets counted over the sentences. */
    private fun tokens(tool: JLanguageTool, language: String, text: String): List<Token> {
        val tokens = ArrayList<Token>()
        var offset = 0
        for (sentence in tool.analyzeText(text)) {
            for (readings in sentence.tokensWithoutWhitespace) {
                if (readings.isSentenceStart || readings.token.isBlank()) continue
                val tagged = readings.readings.filter { it.posTag != null && it.posTag !in PSEUDO_TAGS }.map {
                    val tag = it.posTag!!
                    Reading(tag, it.lemma, universalTag(language, readings.token, tag, it.lemma))
                }
                // The reading that fits the phrase the token stands in (where the language has a
                // chunker) comes first.
                val fitting = phraseTags(readings.chunkTags.map { it.chunkTag })
                tokens += Token(offset + readings.startPos, readings.token, tagged.sortedBy { it.universal !in fitting })
            }
            offset += sentence.text.length
        }
        return tokens
    }

    /** The universal tags that fit a chunk ("B-VP", "E-NP-singular", ...). */
    private fun phraseTags(chunks: List<String>): Set<String> {
        val phrases = chunks.map { it.split('-').getOrNull(1) }
        return when {
            "VP" in phrases -> setOf("VERB", "AUX")
            chunks.any { it.startsWith("E-NP") } -> setOf("NOUN", "PROPN", "PRON", "NUM")
            "NP" in phrases -> setOf("DET", "ADJ", "NUM", "PRON", "NOUN", "PROPN")
            "ADJP" in phrases -> setOf("ADJ")
            "ADVP" in phrases -> setOf("ADV")
            "PP" in phrases -> setOf("ADP")
            else -> emptySet()
        }
    }

    /** Flesch reading ease (0..100) from sentence, word and syllable counts. */
    private fun readability(text: String, tokens: List<Token>): Float {
        val words = tokens.filter { it.universal != "PUNCT" && it.text.any(Char::isLetter) }
        if (words.isEmpty()) return 0f
        val sentences = maxOf(1, Regex("[.!?]+").findAll(text).count())
        val syllables = words.sumOf { word -> maxOf(1, VOWEL_GROUPS.findAll(word.text.lowercase()).count()) }
        val ease = 206.835 - 1.015 * words.size / sentences - 84.6 * syllables / words.size
        return ease.coerceIn(0.0, 100.0).toFloat()
    }

    companion object {
        private val TOKEN = Regex("[\\p{L}\\p{M}\\p{N}]+|\\s+|[^\\p{L}\\p{M}\\p{N}\\s]")
        private val VOWEL_GROUPS = Regex("[aeiouyäöüáéíóúàèìòùâêîôûãõœ]+")
        private val AGREEMENT = Regex("AGR|AGREEMENT|KONGRUENZ|CONCORD|CONCORDANCIA", RegexOption.IGNORE_CASE)
        private val VERB_RULE = Regex("VERB|VB|AGR|KONGRUENZ|CONCORD", RegexOption.IGNORE_CASE)
        private val NOUN_RULE = Regex("NOUN|PLURAL|NN", RegexOption.IGNORE_CASE)
        private val PSEUDO_TAGS = setOf("SENT_START", "SENT_END", "PARA_END")

        private fun split(text: String): List<String> = TOKEN.findAll(text).map { it.value }.toList()

        /** LanguageTool's language-specific tag as a Universal Dependencies tag. */
        fun universalTag(language: String, token: String, tag: String?, lemma: String?): String {
            if (token.isNotEmpty() && token.none { it.isLetterOrDigit() }) return "PUNCT"
            val t = tag ?: return "X"
            return when (language) {
                "en" -> when {
                    t.startsWith("JJ") -> "ADJ"
                    t.startsWith("RB") || t == "WRB" -> "ADV"
                    t.startsWith("PRP") || t.startsWith("WP") || t == "EX" -> "PRON"
                    t == "MD" -> "AUX"
                    t.startsWith("VB") -> if (lemma in setOf("be", "have", "do")) "AUX" else "VERB"
                    t.startsWith("NNP") -> "PROPN"
                    t.startsWith("NN") -> "NOUN"
                    t == "DT" || t == "PDT" || t == "WDT" -> "DET"
                    t == "IN" -> "ADP"
                    t == "TO" || t == "POS" || t == "RP" -> "PART"
                    t == "CC" -> "CCONJ"
                    t == "CD" -> "NUM"
                    t == "UH" -> "INTJ"
                    else -> "X"
                }
                "de" -> when {
                    t.startsWith("VER:AUX") || t.startsWith("VER:MOD") -> "AUX"
                    t.startsWith("VER") || (t.startsWith("PA2") && t.endsWith(":VER")) -> "VERB"
                    t.startsWith("ADJ") || t.startsWith("PA1") || t.startsWith("PA2") -> "ADJ"
                    t.startsWith("ADV") -> "ADV"
                    t.startsWith("ART") -> "DET"
                    t.startsWith("PRO") -> "PRON"
                    t.startsWith("SUB") -> "NOUN"
                    t.startsWith("EIG") -> "PROPN"
                    t.startsWith("PRP") -> "ADP"
                    t.startsWith("KON:UNT") -> "SCONJ"
                    t.startsWith("KON") -> "CCONJ"
                    t.startsWith("ZAL") -> "NUM"
                    t.startsWith("NEG") || t.startsWith("ZUS") -> "PART"
                    t.startsWith("INJ") -> "INTJ"
                    t.startsWith("PKT") -> "PUNCT"
                    else -> "X"
                }
                "es", "pt", "ca" -> when (t.first()) {
                    'A' -> "ADJ"
                    'R' -> "ADV"
                    'P' -> "PRON"
                    'D' -> "DET"
                    'N' -> if (t.startsWith("NP")) "PROPN" else "NOUN"
                    'V' -> if (t.startsWith("VA")) "AUX" else "VERB"
                    'S' -> "ADP"
                    'C' -> if (t.startsWith("CS")) "SCONJ" else "CCONJ"
                    'Z' -> "NUM"
                    'F' -> "PUNCT"
                    'I' -> "INTJ"
                    else -> "X"
                }
                "fr" -> when {
                    t.startsWith("V etre") || t.startsWith("V avoir") -> "AUX"
                    t.startsWith("V") -> "VERB"
                    t.startsWith("J") -> "ADJ"
                    t.startsWith("A") -> "ADV"
                    t.startsWith("R") -> "PRON"
                    t.startsWith("N") -> "NOUN"
                    t.startsWith("Z") -> "PROPN"
                    t.startsWith("D") -> "DET"
                    t.startsWith("P") -> "ADP"
                    t.startsWith("C sub") -> "SCONJ"
                    t.startsWith("C") -> "CCONJ"
                    t.startsWith("K") -> "NUM"
                    t.startsWith("M") -> "PUNCT"
                    else -> "X"
                }
                "it" -> when {
                    t.startsWith("AUX") || t.startsWith("MOD") -> "AUX"
                    t.startsWith("VER") -> "VERB"
                    t.startsWith("ADJ") -> "ADJ"
                    t.startsWith("ADV") -> "ADV"
                    t.startsWith("PRO") -> "PRON"
                    t.startsWith("NOUN") -> "NOUN"
                    t.startsWith("NPR") -> "PROPN"
                    t.startsWith("ART") && !t.startsWith("ARTPRE") || t.startsWith("DET") -> "DET"
                    t.startsWith("PRE") || t.startsWith("ARTPRE") -> "ADP"
                    t.startsWith("CON") -> "CCONJ"
                    t.startsWith("NUM") -> "NUM"
                    t.startsWith("INT") -> "INTJ"
                    t.startsWith("SENT") || t.startsWith("PON") -> "PUNCT"
                    else -> "X"
                }
                else -> "X"
            }
        }
    }
}
