/*
 * Declares a Retrofit service whose suspend call posts a dialect key and text, then decodes the
 * dialect, echoed text, total time and per-emotion scores.
 */
package com.cynolor.grammatica.android.mood.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

interface MoodsApi {

    @Serializable
    class MoodsRequestBody(
        @SerialName("dialect")
        val languageKey: String,
        val text: String)

    @Serializable
    class MoodsResponse(
        @SerialName("dialect")
        val dialect: String,
        @SerialName("text")
        val text: String,
        @SerialName("total_time")
        val totalTime: Float,
        @SerialName("result")
        val result: List<Emotion>
    ) {
        @Serializable
        class Emotion(
            @SerialName("emotion")
            val emotion: String,
            @SerialName("score")
            val score: Float)
    }

    @POST("/detect_mood/v1?key=YOUR_API_KEY")
    suspend fun detectMood(@Body body: MoodsRequestBody): MoodsResponse
}
