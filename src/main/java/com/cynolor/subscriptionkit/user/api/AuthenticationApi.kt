/*
 * Defines a Retrofit interface with three suspend calls that all POST to one token endpoint and
 * differ only in request body: email and password, a third-party service token, or a refresh
 * token. Each body carries a client id, optional receipts and a grant type, and each call returns
 * an access and refresh token pair. Field names follow the SerialName keys.
 */
package com.cynolor.subscriptionkit.user.api

import com.cynolor.subscriptionkit.purchase.Receipt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationApi {

    @Serializable
    data class TokenResponse(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("refresh_token")
        val refreshToken: String
    )

    /**
     * Login bodies default to PASSWORD and the refresh body to REFRESH_TOKEN;
     * kotlinx.serialization omits default-valued properties unless the Json instance enables
     * encodeDefaults.
     */
    @Serializable
    enum class GrantType {
        @SerialName("password")
        PASSWORD,
        @SerialName("refresh_token")
        REFRESH_TOKEN
    }

    @Serializable
    enum class LoginService {
        @SerialName("facebook")
        FACEBOOK,
        @SerialName("google")
        GOOGLE
    }

    @Serializable
    class EmailLoginBody(
        @SerialName("email")
        val email: String,
        @SerialName("password")
        val hashedPassword: String,
        @SerialName("client_id")
        val clientId: String,
        @SerialName("receipts")
        val receipts: List<Receipt>?,
        @SerialName("grant_type")
        val grantType: GrantType = GrantType.PASSWORD
    )

    @Serializable
    class ThirdPartyLoginBody(
        @SerialName("service")
        val service: LoginService,
        @SerialName("token")
        val token: String,
        @SerialName("client_id")
        val clientId: String,
        @SerialName("receipts")
        val receipts: List<Receipt>?,
        @SerialName("grant_type")
        val grantType: GrantType = GrantType.PASSWORD
    )

    /**
     * Only this body defaults receipts to an empty list; login bodies have no default, so callers
     * must pass a list or null.
     */
    @Serializable
    class TokenRefreshBody(
        @SerialName("refresh_token")
        val refreshToken: String,
        @SerialName("client_id")
        val clientId: String,
        @SerialName("receipts")
        val receipts: List<Receipt>? = listOf(),
        @SerialName("grant_type")
        val grantType: GrantType = GrantType.REFRESH_TOKEN
    )

    @POST(URL)
    suspend fun loginWithEmail(@Body body: EmailLoginBody): TokenResponse

    @POST(URL)
    suspend fun loginWithThirdPartyService(@Body body: ThirdPartyLoginBody): TokenResponse

    @POST(URL)
    suspend fun refreshToken(@Body body: TokenRefreshBody): TokenResponse

    companion object {
        /**
         * Retrofit resolves a leading-slash path against the base URL's host, replacing any path
         * the base URL holds.
         */
        const val URL = "/accounts/v4/oauth/token"
    }
}
