/*
 * Declares a Retrofit endpoint that posts a batch of tracking milestones. It sends three
 * identifier values as request headers and a body that kotlinx.serialization turns into JSON. The
 * JSON is a single "data" object that holds app and device details plus the list of milestones.
 */
package com.cynolor.appkit.tracking.milestonesapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MilestonesApi {
    /**
     * The leading slash resolves this path from the base URL's host root, so any path segments in
     * the base URL are dropped.
     */
    @POST("/tracking/v1/milestones")
    suspend fun postMilestones(
        @Body body: MilestonesRequestBody,
        @Header("X-Vendor-Id") localInstallId: String,
        @Header("X-Installation-ID") backendInstallId: String,
        @Header("X-Advertiser-Id") advertisingId: String,
    )

    /**
     * The wrapper nests everything under one "data" key, giving JSON shaped like {"data": {...}}.
     */
    @Serializable
    class MilestonesRequestBody(
        val data: Data,
    )

    @Serializable
    class Data(
        @SerialName(value = "localization")
        val localization: String,
        @SerialName(value = "installed_at")
        val installedAt: String,
        @SerialName(value = "bundle_identifier")
        val bundleId: String,
        @SerialName(value = "app_version")
        val appVersion: String,
        @SerialName(value = "app_build")
        val appBuild: String,
        @SerialName(value = "device")
        val deviceName: String,
        @SerialName(value = "os")
        val osVersion: String,
        @SerialName(value = "locale")
        val locale: String,
        @SerialName(value = "milestones")
        val milestones: List<Milestone>,
    )

    @Serializable
    class Milestone(
        @SerialName(value = "reached_at")
        val reachedAt: String,
        val name: String,
        // Optional in the payload; defaults to an empty JSON object
        @SerialName(value = "payload")
        val payload: JsonObject = buildJsonObject { },
    )

    /**
     * The empty companion gives a receiver for extensions declared on MilestonesApi.Companion.
     */
    companion object
}
