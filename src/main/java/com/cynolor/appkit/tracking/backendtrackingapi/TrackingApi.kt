/*
 * Retrofit endpoint that POSTs a batch of tracking events. Each event pairs a timestamp with an
 * already-built JSON tree, sent under the key "event" and wrapped with localization and install
 * timestamp.
 */
package com.cynolor.appkit.tracking.backendtrackingapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingApi {

    @POST("/v3/tracking")
    suspend fun sendEvents(@Body body: EventsRequestBody)

    @Serializable
    class EventsRequestBody(
        val events: List<Event>,
        val localization: String,
        @SerialName("install_date_timestamp")
        val installDateTimestamp: Long,
    ) {
        @Serializable
        class Event(
            val timestamp: Long,
            @SerialName("event")
            val eventJson: JsonElement,
        )
    }
}
