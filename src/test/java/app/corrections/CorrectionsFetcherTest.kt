/*
 * Checks CorrectionsFetcher against an in-process CorrectionsApi that records the request body and
 * answers with fixed JSON. With an empty result list, the fetcher must report no corrections and
 * no corrected text. The dialect DE must reach the API as the language key "de".
 */
package app.corrections

import com.cynolor.grammatica.android.corrections.api.CorrectionsApi
import com.cynolor.translationkit.dialects.DialectKey
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CorrectionsFetcherTest {

    private class RecordingApi(private val responseJson: String) : CorrectionsApi {
        var sent: CorrectionsApi.CorrectionsRequestBody? = null

        override suspend fun fetchCorrections(body: CorrectionsApi.CorrectionsRequestBody): CorrectionsApi.CorrectionsResponse {
            // Kept so the test can check what the fetcher sent.
            sent = body
            return Json.decodeFromString<CorrectionsApi.CorrectionsResponse>(responseJson)
        }
    }

    @Test
    fun anEmptyResultGivesNoCorrections() = runBlocking {
        val api = RecordingApi("""{"dialect":"de","text":"Hallo.","total_time":0.0,"result":[]}""")

        val result = CorrectionsFetcher(api).fetchCorrections(DialectKey.DE, "Hallo.")

        assertEquals("de", api.sent?.languageKey)
        assertEquals(0, result.corrections.size)
        assertNull(result.correctedText)
    }
}
