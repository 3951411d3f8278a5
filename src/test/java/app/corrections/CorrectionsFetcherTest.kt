package app.corrections

import app.correction.CorrectionType2
import app.correction.ErrorCategory
import app.correction.PartOfSpeech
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
            sent = body
            return Json.decodeFromString<CorrectionsApi.CorrectionsResponse>(responseJson)
        }
    }

    private fun edit(o: Triple<Int, Int, String>, c: Triple<Int, Int, String>, type: String) =
        """{"o_start":${o.first},"o_end":${o.second},"o_str":"${o.third}","c_start":${c.first},"c_end":${c.second},"c_str":"${c.third}",
           "od_start":${o.first},"od_end":${o.second},"od_str":"${o.third}","cd_start":${c.first},"cd_end":${c.second},"cd_str":"${c.third}","type":"$type"}"""

    @Test
    fun sendsTheLanguageKeyAndMapsEditsAndTags() = runBlocking {
        val api = RecordingApi(
            """{"dialect":"en","text":"I has a happy dog.","total_time":0.1,"result":[{"corrected_text":"I have a happy dog.","score":"0.9",
               "readability":70.5,"edits":[${edit(Triple(2, 5, "has"), Triple(2, 6, "have"), "R:VERB:SVA")},${edit(Triple(0, 1, "I"), Triple(0, 1, "I"), "X:ODD")}],
               "pos_tags":[{"token":"happy","pos_tag":"ADJ","start":9},{"token":"dog","pos_tag":"NOUN","start":15}]}]}"""
        )

        val result = CorrectionsFetcher(api).fetchCorrections(DialectKey.EN_US, "I has a happy dog.")

        assertEquals(CorrectionsApi.CorrectionsRequestBody("en", "I has a happy dog.", listOf("pos_tags")), api.sent)
        assertEquals("I have a happy dog.", result.correctedText)
        // The edit of an unknown group is left out.
        assertEquals(1, result.corrections.size)
        val correction = result.corrections[0]
        assertEquals(CorrectionType2.REPLACEMENT, correction.correctionType.group)
        assertEquals(ErrorCategory.SUBJECT_VERB_AGREEMENT, correction.correctionType.editType)
        assertEquals("has", correction.original.text)
        assertEquals(2, correction.original.start)
        assertEquals("have", correction.corrected.text)
        // Only the known parts of speech are kept.
        assertEquals(1, result.taggedTokens.size)
        assertEquals(PartOfSpeech.Adjective, result.taggedTokens[0].type)
        assertEquals(9, result.taggedTokens[0].startIndex)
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
