/*
 * Tests MoodsApiClient with RecordingApi, which keeps the last request body and always answers
 * with the labels "joy" and "boredom". The client's length check, language mapping and label
 * filtering can then be read from what was sent and what came back. The average extension on a
 * list of MoodsResult is tested on its own.
 */
package corrections

import com.cynolor.grammatica.android.mood.api.MoodsApi
import com.cynolor.grammatica.android.mood.api.TextTooLongException
import com.cynolor.translationkit.dialects.DialectKey
import kotlinx.coroutines.runBlocking
import mood.Emotion
import mood.MoodsResult
import mood.average
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class MoodsApiClientTest {

    private class RecordingApi : MoodsApi {
        var sent: MoodsApi.MoodsRequestBody? = null

        override suspend fun detectMood(body: MoodsApi.MoodsRequestBody): MoodsApi.MoodsResponse {
            sent = body
            return MoodsApi.MoodsResponse(
                body.languageKey, body.text, 0.1f,
                listOf(MoodsApi.MoodsResponse.Emotion("joy", 0.8f), MoodsApi.MoodsResponse.Emotion("boredom", 0.7f))
            )
        }
    }

    @Test
    fun textsOver2500CharactersAreRejectedBeforeAnyRequest() = runBlocking {
        val api = RecordingApi()
        val client = MoodsApiClient(api)

        // 2500 characters is still accepted, and the request goes out with the full text.
        client.getMoods(DialectKey.EN_US, "a".repeat(2500))
        assertEquals(2500, api.sent?.text?.length)

        // sent is cleared, so a null after the rejection shows that no request was made.
        api.sent = null
        try {
            client.getMoods(DialectKey.EN_US, "a".repeat(2501))
            fail("a text of 2501 characters must be rejected")
        } catch (e: TextTooLongException) {
            assertNull(api.sent)
        }
    }

    @Test
    fun onlyEnglishIsSentWithItsLanguageAndUnknownLabelsAreDropped() = runBlocking {
        val api = RecordingApi()
        val client = MoodsApiClient(api)

        val english = client.getMoods(DialectKey.EN_UK, "What a day")
        assertEquals("en", api.sent?.languageKey)
        // "boredom" is dropped as an unknown label, and "joy" keeps its score.
        assertEquals(listOf(Emotion.JOY to 0.8f), english.moods)

        client.getMoods(DialectKey.DE, "Was für ein Tag")
        // A non-English dialect goes out as "multi", while the English dialect EN_UK went out as
        // "en".
        assertEquals("multi", api.sent?.languageKey)
    }

    @Test
    fun splitResultsAreAveragedWithMissingEmotionsCountingZero() {
        val merged = listOf(
            MoodsResult("first ", listOf(Emotion.JOY to 0.8f)),
            MoodsResult("second", listOf(Emotion.JOY to 0.4f, Emotion.FEAR to 0.6f))
        ).average()

        // The texts are joined as they are, so the trailing space of "first " separates the words.
        assertEquals("first second", merged.text)
        // JOY averages (0.8 + 0.4) / 2 = 0.6. FEAR is missing from the first result, so it counts
        // as 0: (0 + 0.6) / 2 = 0.3.
        assertEquals(Emotion.JOY to 0.6f, merged.moods[0])
        assertEquals(Emotion.FEAR to 0.3f, merged.moods[1])
        // Every Emotion value appears in the merged list, even those found in neither result.
        assertEquals(Emotion.values().size, merged.moods.size)
    }
}
