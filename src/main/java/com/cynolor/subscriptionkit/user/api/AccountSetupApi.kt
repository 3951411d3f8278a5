/*
 * Declares the Retrofit call that registers an installation: a client id is posted to the accounts
 * setup path and an installation id comes back.
 */
package com.cynolor.subscriptionkit.user.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Setup API for first-time registration of a new installation.
 */
interface AccountSetupApi {

    @POST("$ACCOUNTS/setup")
    suspend fun registerInstallation(
        @Body body: RegisterApiBody,
        @Header("User-Agent") userAgent: String
    ): RegisterApiResponse

    @Serializable
    data class RegisterApiBody(
        @SerialName("client_id")
        val clientId: String,
    )

    @Serializable
    data class RegisterApiResponse(
        @SerialName("installation_id")
        val installationId: String,
    )

    companion object {
        /**
         * Must be a compile-time constant, since annotation arguments such as the POST path
         * interpolate it.
         */
        const val ACCOUNTS = "/accounts/v4"
    }
}
