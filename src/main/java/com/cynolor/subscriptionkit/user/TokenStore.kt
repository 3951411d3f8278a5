/*
 * Stores access and refresh tokens encrypted in preferences and keeps them in a process-wide
 * in-memory cache. All cache reads and writes synchronize on that cache object. Token getters
 * return the cached value or decrypt from storage and cache the result. saveTokens and clearTokens
 * update cache and storage together. Observers are told when the access token is written or
 * removed. The authentication version is a plain unencrypted int.
 */
package com.cynolor.subscriptionkit.user

import android.content.Context
import app.net.AuthenticationStore
import app.purchase2.EncryptedPreferences
import crypto.PayloadCipher

class TokenStore(context: Context, encrypter: PayloadCipher) :
        EncryptedPreferences(context, encrypter), AuthenticationStore {

    override val preferencesName: String = "http_access_token_store_preferences"

    val tokenKeys = listOf(TokenKey.ACCESS_TOKEN.key, TokenKey.REFRESH_TOKEN.key)

    private var observers: MutableSet<AuthenticationStore.Observer> = mutableSetOf()

    /**
     * TokenCache is a singleton object, so every TokenStore instance shares the same cached tokens
     * and the same lock.
     */
    private val cache = TokenCache

    override val refreshToken: String?
        get() = synchronized(cache) {
            val token = cache.refreshToken
            // A null from storage is cached as null, so each read keeps going back to decryption
            // until a token is saved.
            if (token != null) token else {
                val fetched = getDecrypted(TokenKey.REFRESH_TOKEN.key)
                cache.refreshToken = fetched
                fetched
            }
        }

    override val authenticationVersion: Int
        get() = preferences.getInt(TokenKey.AUTHENTICATION_VERSION.key, 0)

    override val accessToken: String?
        get() = synchronized(cache) {
            val token = cache.accessToken
            if (token != null) token else {
                val fetched = getDecrypted(TokenKey.ACCESS_TOKEN.key)
                cache.accessToken = fetched
                fetched
            }
        }

    override fun setAuthenticationVersion(version: Int) {
        // apply writes asynchronously and reports no result, unlike the commit calls used for
        // removal.
        preferences.edit()
                .putInt(TokenKey.AUTHENTICATION_VERSION.key, version)
                .apply()
    }

    override fun addObserver(observer: AuthenticationStore.Observer) {
        if (observers.contains(observer).not()) observers.add(observer)
    }

    override fun saveTokens(accessToken: String?, refreshToken: String?): Boolean {
        var success = false

        synchronized(cache) {
            // accessToken
            if (accessToken != null) {
                // An empty token is cached as null, so the next read falls through to storage
                // instead of returning "".
                cache.accessToken = if (accessToken.isEmpty()) null else accessToken
                success = writeEncrypted(TokenKey.ACCESS_TOKEN.key, accessToken)
                if (success) {
                    // Observers are called while the cache lock is held.
                    observers.forEach { store ->
                        store.tokenDidChange()
                    }
                }
            } else success = false

            // refreshToken
            if (refreshToken != null) {
                cache.refreshToken = if (refreshToken.isEmpty()) null else refreshToken
                // This overwrites the access-token result. For example, saveTokens("a", "r")
                // returns only whether "r" was written, and saveTokens("a", null) returns whether
                // "a" was written.
                success = writeEncrypted(TokenKey.REFRESH_TOKEN.key, refreshToken)
            }
        }

        return success
    }

    override fun clearTokens(): Boolean {
        synchronized(cache) {

            // If removing the access token fails, nothing changes and false is returned. If the
            // refresh removal fails, the access token is already gone and observers have already
            // been notified, yet the call still returns false.
            if (preferences.edit().remove(TokenKey.ACCESS_TOKEN.key).commit()) {
                cache.accessToken = null

                observers.forEach { store ->
                    store.tokenDidChange()
                }

                if (preferences.edit().remove(TokenKey.REFRESH_TOKEN.key).commit()) {
                    cache.refreshToken = null
                    return true
                }
            }

            return false
        }
    }

    enum class TokenKey(val key: String) {
        ACCESS_TOKEN("token"), REFRESH_TOKEN("refresh_token"), AUTHENTICATION_VERSION("authentication_version")
    }

    private object TokenCache {

        /**
         * Volatile makes a write from one thread visible to reads on other threads, including
         * reads outside the synchronized blocks.
         */
        @Volatile
        var accessToken: String? = null
            set(value) {
                field = value
            }

        @Volatile
        var refreshToken: String? = null
            set(value) {
                field = value
            }
    }
}
