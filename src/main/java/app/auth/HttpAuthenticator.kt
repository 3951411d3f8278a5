/*
 * Plugged into OkHttp as the Authenticator, it runs when a response is 401 and returns either a
 * copy of the request with a new Bearer token or null, which lets the 401 reach the caller. It
 * reads the current token from the AuthenticationStore and asks TokenRefresher only when the
 * stored token is the one that failed.
 */
package app.auth

import app.net.AuthenticationStore
import com.cynolor.foundationkit.http.ApiClient
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 of a request that carried the access token: the request is sent again once, with
 * the token that another request refreshed meanwhile, or else with one that [refresher] gets.
 * Without a new token the 401 stands.
 */
class HttpAuthenticator(
    private val refresher: TokenRefresher,
    private val authenticationStore: AuthenticationStore,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val header = ApiClient.HeaderName.AUTHORIZATION.key
        // Only requests that carried an Authorization header are answered; others keep their 401.
        val sentAuthorization = response.request.header(header) ?: return null
        // A request already retried with a refreshed token is not retried again
        if (response.priorResponse != null) return null

        // The lock makes concurrent 401s refresh once: sent "Bearer A" while the store now holds
        // B, the request is retried with B; if the store still holds A, this thread refreshes.
        val accessToken = synchronized(this) {
            val current = authenticationStore.accessToken
            if (current != null && "Bearer $current" != sentAuthorization) current else refresher.refreshToken()
        } ?: return null

        return response.request.newBuilder()
            .header(header, "Bearer $accessToken")
            .build()
    }
}
