/*
 * Turns one network call into a CorrectionsResult. It builds the request from the dialect and the
 * text, then walks every result in the response, keeping the edits whose type it knows and the
 * part-of-speech tags whose abbreviation it knows. The text-level fields come from the response
 * itself and from its first result.
 */
package app.corrections

import app.correction.CorrectionEdit
import app.correction.CorrectionType
import app.correction.CorrectionsResult
import app.correction.PartOfSpeech
import app.correction.TaggedToken
import app.correction.TextRange
import app.dialects.toLanguageKey
import com.cynolor.grammatica.android.corrections.api.CorrectionsApi
import com.cynolor.translationkit.dialects.DialectKey

/**
 * Sends one sentence at a time to the corrections endpoint and maps the answer to a
 * [CorrectionsResult]: the edits with their ranges in the sent text, and the part-of-speech tags
 * the synonyms lookup reads.
 */
class CorrectionsFetcher(
    private val api: CorrectionsApi,
) {
    suspend fun fetchCorrections(dialectKey: DialectKey, text: String): CorrectionsResult {
        // The dialect is sent as the value of its language key, and ENDPOINT_OPTIONS always asks
        // for the tags as well.
        val requestBody = CorrectionsApi.CorrectionsRequestBody(
            languageKey = dialectKey.toLanguageKey().value,
            text = text,
            endpointOptions = ENDPOINT_OPTIONS
        )

        // A failed request throws; the text manager marks the scan as failed.
        val response = api.fetchCorrections(requestBody)

        val corrections = mutableListOf<CorrectionEdit>()
        val taggedTokens = mutableListOf<TaggedToken>()

        // Edits and tags from all results are gathered into two flat lists in response order;
        // nothing is merged or de-duplicated.
        response.results.forEach { result ->
            result.edits.forEach { edit ->
                // Edits of an unknown group are left out; CorrectionType.parse logs them.
                val type = CorrectionType.parse(edit.type) ?: return@forEach
                // Each edit keeps four ranges: the raw original and corrected spans, and the
                // display spans that CorrectionItem shows.
                corrections.add(
                    CorrectionEdit(
                        correctionType = type,
                        original = TextRange(edit.oStr, edit.oStart, edit.oEnd),
                        corrected = TextRange(edit.cStr, edit.cStart, edit.cEnd),
                        originalToDisplay = TextRange(edit.odStr, edit.odStart, edit.odEnd),
                        correctedToDisplay = TextRange(edit.cdStr, edit.cdStart, edit.cdEnd)
                    )
                )
            }
            result.posTags?.forEach { tag ->
                // Only the parts of speech the app knows are kept.
                val partOfSpeech = PartOfSpeech.fromAbbreviation(tag.posTag) ?: return@forEach
                taggedTokens.add(TaggedToken(tag.token, partOfSpeech, tag.start))
            }
        }

        // correctedText and readability come from the first result only. With an empty result list
        // both are null and the two lists are empty.
        val firstResult = response.results.firstOrNull()
        return CorrectionsResult(
            languageKey = response.dialect,
            text = response.text,
            totalTime = response.totalTime,
            correctedText = firstResult?.correctedText,
            readability = firstResult?.readability,
            corrections = corrections,
            taggedTokens = taggedTokens
        )
    }

    companion object {
        /**
         * Asks the endpoint for the part-of-speech tags along with the edits.
         */
        val ENDPOINT_OPTIONS = listOf("pos_tags")
    }
}
