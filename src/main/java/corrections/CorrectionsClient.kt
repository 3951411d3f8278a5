/*
 * Sends text to the mood API and turns the response's ranked emotion labels into a MoodsResult of
 * Emotion–score pairs. Over-long text is rejected before any request is made, and HTTP errors are
 * logged before being rethrown.
 */
package corrections

import app.dialects.toLanguageKey
import logging.Logger
import com.cynolor.foundationkit.extensions.getApiException
import com.cynolor.grammatica.android.mood.api.MoodsApi
import com.cynolor.grammatica.android.mood.api.TextTooLongException
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.LanguageKey
import mood.Emotion
import mood.MoodsResult
import retrofit2.HttpException

/**
 * Client to handle fetching for mood detection.
 */
class MoodsApiClient(
    private val api: MoodsApi,
) {
    suspend fun getMoods(languageKey: DialectKey, text: String): MoodsResult {
        // Only dialects whose language key is EN send that key's value; every other language is
        // sent as "multi".
        val fromLanguageOption = if (languageKey.toLanguageKey() == LanguageKey.EN) {
            languageKey.toLanguageKey().value
        } else {
            "multi"
        }

        // This check sits outside the try, so over-long text throws TextTooLongException with no
        // network call and is never wrapped. The count is String.length, so 2,500 characters pass
        // and 2,501 throw.
        if (text.length > 2500) throw TextTooLongException()

        try {
            val response = api.detectMood(body = MoodsApi.MoodsRequestBody(fromLanguageOption, text))
            Logger.log("TYPERIGHT MOODS response: $response")

            val result = buildList {
                // Pairs keep the response's order. A label not in the list below (matching is
                // exact, so "Joy" does not match) hits return@forEach, which drops only that rank.
                // The result can therefore be shorter than the response, or empty.
                response.result.forEach { rank ->
                    val emotion = when (rank.emotion) {
                        "sadness" -> Emotion.SADNESS
                        "trust" -> Emotion.TRUST
                        "fear" -> Emotion.FEAR
                        "love" -> Emotion.LOVE
                        "anger" -> Emotion.ANGER
                        "joy" -> Emotion.JOY
                        "anticipation" -> Emotion.ANTICIPATION
                        "surprise" -> Emotion.SURPRISE
                        "disgust" -> Emotion.DISGUST
                        "optimism" -> Emotion.OPTIMISM
                        "pessimism" -> Emotion.PESSIMISM
                        else -> return@forEach
                    }
                    add(emotion to rank.score)
                }
            }
            // The input text is carried in the result alongside the pairs.
            return MoodsResult(text, result)
        } catch (e: HttpException) {
            Logger.log("TYPERIGHT fetch corrections threw retrofit2.HttpException: ")
            // Rethrow as an ApiException where one can be derived
            throw e.getApiException() ?: e
        }
    }
}
