/*
 * Declares a Retrofit service that posts text to an autocorrect endpoint, plus the
 * kotlinx.serialization models for its JSON request and response. A caller builds a
 * CorrectionsRequestBody and calls the suspending fetchCorrections from a coroutine. It gets back
 * a CorrectionsResponse whose results each hold corrected text, edits and optional part-of-speech
 * tags. The @SerialName annotations fix the JSON keys, so renaming a Kotlin property does not
 * change the wire format.
 */
package com.cynolor.grammatica.android.corrections.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

interface CorrectionsApi {
    /**
     * Because the path starts with a slash, Retrofit resolves it against the host root of the base
     * URL, dropping any path segment the base URL carries.
     */
    @POST("/autocorrect/v1?key=YOUR_API_KEY")
    suspend fun fetchCorrections(@Body body: CorrectionsRequestBody): CorrectionsResponse

    /**
     * languageKey goes out under the JSON key "dialect" and endpointOptions under "with".
     */
    @Serializable
    data class CorrectionsRequestBody(
            @SerialName("dialect")
            val languageKey: String,
            @SerialName("text")
            val text: String,
            @SerialName("with")
            val endpointOptions: List<String>
    )

    @Serializable
    data class CorrectionsResponse(
            @SerialName("dialect")
            val dialect: String,
            @SerialName("text")
            val text: String,
            @SerialName("total_time")
            val totalTime: Float,
            @SerialName("result")
            val results: List<Result>
    ) {

        /**
         * score is read as a String while readability is a Float. posTags accepts JSON null but,
         * having no default, still needs its key present under default Json settings.
         */
        @Serializable
        data class Result(
                @SerialName("corrected_text")
                val correctedText: String,
                @SerialName("score")
                val score: String,
                @SerialName("readability")
                val readability: Float,
                @SerialName("edits")
                val edits: List<Edit>,
                @SerialName("pos_tags")
                val posTags: List<PosTag>?
        )

        /**
         * Each of the four prefixed groups pairs a start and end Int with a String.
         */
        @Serializable
        data class Edit(
                @SerialName("c_start")
                val cStart: Int,
                @SerialName("c_end")
                val cEnd: Int,
                @SerialName("c_str")
                val cStr: String,
                @SerialName("o_start")
                val oStart: Int,
                @SerialName("o_end")
                val oEnd: Int,
                @SerialName("o_str")
                val oStr: String,
                @SerialName("cd_start")
                val cdStart: Int,
                @SerialName("cd_end")
                val cdEnd: Int,
                @SerialName("cd_str")
                val cdStr: String,
                @SerialName("od_start")
                val odStart: Int,
                @SerialName("od_end")
                val odEnd: Int,
                @SerialName("od_str")
                val odStr: String,
                @SerialName("type")
                val type: String
        )

        /**
         * Only a start offset is carried.
         */
        @Serializable
        data class PosTag(
                @SerialName("token")
                val token: String,
                @SerialName("pos_tag")
                val posTag: String,
                @SerialName("start")
                val start: Int
        )
    }
}
