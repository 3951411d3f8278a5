/*
 * Called by HttpAuthenticator when the stored access token is refused, it builds a JSON POST from
 * the refresh token and install token, adds the app's identifying headers from AppIdentifiers, and
 * runs it synchronously. The response decides the stored state: new tokens are saved, a 4xx clears
 * them, anything else leaves them as they are.
 */
package app.auth

import app.dispatch.AppIdentifiers
import app.net.AuthenticationStore
import com.cynolor.foundationkit.http.ApiClient
import com.cynolor.subscriptionkit.authentication.TokenRefreshRequestData
import com.cynolor.subscriptionkit.authentication.TokenResponse
import com.cynolor.subscriptionkit.user.api.AuthenticationApi
import com.google.gson.Gson
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Trades the stored refresh token for a new token pair at the accounts backend's token endpoint
 * (grant_type refresh_token) and stores it. Runs on the calling thread with its own [client],
 * which has no authenticator, so a refused refresh is not refreshed again.
 */
class TokenRefresher(
    private val hostUrl: String,
    private val client: OkHttpClient,
    private val authenticationStore: AuthenticationStore,
    private val appIdentifiers: AppIdentifiers,
) {

    /**
     * The new access token, or null when there is none: no refresh token is stored, the backend
     * refused it (then the tokens are removed: the user must sign in again) or it could not be
     * reached (then they are kept).
     */
    fun refreshToken(): String? {
        // Without a refresh token no request is made.
        val refreshToken = authenticationStore.refreshToken ?: return null
        val body = TokenRefreshRequestData(refreshToken, appIdentifiers.installToken).toJsonString()
        // A trailing slash on hostUrl is dropped before AuthenticationApi.URL is appended.
        val request = Request.Builder()
            .url(hostUrl.removeSuffix("/") + AuthenticationApi.URL)
            .header(ApiClient.HeaderName.USER_AGENT.key, appIdentifiers.userAgent)
            .header(ApiClient.HeaderName.LOCAL_INSTALLATION_ID.key, appIdentifiers.localInstallId)
            .apply {
                // The backend installation id header is added only once that id is known.
                appIdentifiers.getBackendInstallId()?.let { header(ApiClient.HeaderName.INSTALLATION_ID.key, it) }
            }
            .post(body.toRequestBody(ApiClient.ContentType.JSON.type.toMediaType()))
            .build()
        return try {
            // use closes the response, and its body, on every branch.
            client.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        val tokens = Gson().fromJson(response.body?.string(), TokenResponse::class.java)
                        // Both tokens are replaced together, so the next refresh uses the new
                        // refresh token.
                        authenticationStore.saveTokens(tokens.accessToken, tokens.refreshToken)
                        tokens.accessToken
                    }
                    // Any 4xx, for example 400 or 401, counts as a refused refresh token.
                    response.code in 400..499 -> {
                        Logger.log("Token refresh refused (${response.code})")
                        authenticationStore.clearTokens()
                        null
                    }
                    else -> null
                }
            }
        } catch (e: Exception) {
            // Network and parsing failures land here; the stored tokens are left untouched.
            Logger.logError(e, "Token refresh failed")
            null
        }
    }
}
