// Backend stand-in for the app's servers, for local runs and tests: mood detection
// (POST /detect_mood/v1). A plain stand-in: it scores the text's words against a small emotion word
// list (English, and German and Spanish for "multi") and answers each emotion's score.
package backend

import com.google.gson.JsonObject
import kotlin.math.pow

class Moods {

    fun routes(): List<Route> = listOf(
        Route("POST", "/detect_mood/v1") { request, _ -> detect(request.json()) },
    )

    private fun detect(body: JsonObject): Response {
        val dialect = body.requireString("dialect")
        val text = body.string("text") ?: throw HttpError(400, "\"text\" is required")
        if (text.length > MAX_LENGTH) throw HttpError(413, "The text is longer than $MAX_LENGTH characters")
        val started = System.nanoTime()
        val hits = HashMap<String, Int>()
        for (word in WORD.findAll(text.lowercase())) {
            emotionsOf(word.value).forEach { emotion -> hits[emotion] = (hits[emotion] ?: 0) + 1 }
        }
        // Each emotion on its own (the app keeps those over 0.5): one word 0.75, two 0.94, ...
        val scores = EMOTIONS.keys.map { emotion -> emotion to (1.0 - 0.25.pow(hits[emotion] ?: 0)).toFloat() }
            .sortedByDescending { it.second }
        return jsonResponse(jsonObject(
            "dialect" to dialect,
            "text" to text,
            "total_time" to ((System.nanoTime() - started) / 1e9).toFloat(),
            "result" to jsonArray(scores.map { (emotion, score) -> jsonObject("emotion" to emotion, "score" to score) }),
        ))
    }

    /** The emotions a word stands for: the word itself, or its stem without a common ending. */
    private fun emotionsOf(word: String): List<String> {
        val forms = listOf(word) + ENDINGS.filter { word.length > it.length + 2 && word.endsWith(it) }
            .map { word.removeSuffix(it) }
        return EMOTIONS.filterValues { words -> forms.any { it in words } }.keys.toList()
    }

    companion object {
        const val MAX_LENGTH = 2500
        private val WORD = Regex("[\\p{L}']+")
        private val ENDINGS = listOf("s", "es", "ed", "d", "ing", "ly", "ful", "en", "e", "n")

        /** The emotions the app knows, with the words that express them. */
        private val EMOTIONS: Map<String, Set<String>> = linkedMapOf(
            "sadness" to setOf("sad", "sadness", "unhappy", "cry", "tear", "grief", "lonely", "miss", "sorrow", "depress",
                "heartbroken", "traurig", "weinen", "triste", "llorar"),
            "trust" to setOf("trust", "reliable", "honest", "faith", "loyal", "depend", "believe", "sure", "vertrauen",
                "ehrlich", "confianza", "confiar"),
            "fear" to setOf("fear", "afraid", "scare", "scary", "terrify", "panic", "nervous", "worry", "anxious",
                "frighten", "angst", "miedo", "asustado"),
            "love" to setOf("love", "lovely", "adore", "darling", "dear", "sweetheart", "romance", "kiss", "hug", "liebe",
                "lieben", "amor", "querer"),
            "anger" to setOf("angry", "anger", "furious", "mad", "hate", "rage", "annoy", "outrage", "irritate",
                "wütend", "hass", "enojado", "odio"),
            "joy" to setOf("joy", "happy", "glad", "delight", "fun", "laugh", "smile", "great", "wonderful", "cheer",
                "freude", "glücklich", "feliz", "alegría"),
            "anticipation" to setOf("soon", "await", "expect", "tomorrow", "wait", "plan", "eager", "upcoming",
                "prepare", "bald", "erwarten", "pronto", "esperar"),
            "surprise" to setOf("surprise", "wow", "unexpected", "amaze", "astonish", "shock", "sudden", "incredible",
                "überrascht", "sorpresa"),
            "disgust" to setOf("disgust", "gross", "awful", "nasty", "sick", "yuck", "revolting", "horrible", "ekel",
                "asco"),
            "optimism" to setOf("hope", "optimistic", "confident", "bright", "better", "improve", "positive",
                "hoffnung", "hoffen", "esperanza", "optimista"),
            "pessimism" to setOf("hopeless", "pessimistic", "doubt", "never", "worse", "fail", "useless", "pointless",
                "hoffnungslos", "pesimista"),
        )
    }
}
