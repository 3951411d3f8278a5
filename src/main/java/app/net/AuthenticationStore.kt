/*
 * Declares token storage. Readers take the tokens as properties, and writers use saveTokens and
 * clearTokens, which report success. Observers registered through addObserver hear of access-token
 * changes through tokenDidChange.
 */
package app.net

/**
 * Where the signed-in user's access and refresh tokens are kept. Implemented by
 * com.cynolor.subscriptionkit.user.TokenStore.
 */
interface AuthenticationStore {

    /** The bearer token for API requests, or null when signed out. */
    val accessToken: String?

    val refreshToken: String?

    val authenticationVersion: Int

    fun setAuthenticationVersion(version: Int)

    /** Stores the given tokens (a null one is left as it is); true if the last write succeeded. */
    fun saveTokens(accessToken: String?, refreshToken: String?): Boolean

    /** Removes both tokens; true if both were removed. */
    fun clearTokens(): Boolean

    fun addObserver(observer: Observer)

    /** Told when the access token is written or removed. */
    interface Observer {
        fun tokenDidChange()
    }
}
