/*
 * Tests UserApiClient's update JSON, PasswordHasher, and HttpAuthenticator with TokenRefresher,
 * using in-memory Tokens, fixed Identifiers and a loopback HttpServer. Tokens keeps the pair in
 * memory, so the last test can read the store's state after each call. The /api path accepts only
 * the access token "fresh". The token endpoint issues "fresh" and "r2" only for the refresh token
 * "r1", so a first refresh succeeds and a second one, sent with "r2", is refused. Every token
 * request body is kept in tokenRequests in the order it arrived.
 */
package com.cynolor.subscriptionkit.user

import android.os.Handler
import android.os.Looper
import app.auth.HttpAuthenticator
import app.auth.TokenRefresher
import app.crypto.PasswordHasher
import app.dispatch.AppIdentifiers
import app.dispatch.StoreChannel
import app.net.AuthenticationStore
import com.cynolor.subscriptionkit.user.api.UserApiClient
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * The account rules the jobs rest on that no job test reaches: the profile update (only changed
 * fields, hashed password), the password hash, and the token refresh on a 401.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    private class Tokens(override var accessToken: String?, override var refreshToken: String?) : AuthenticationStore {
        override val authenticationVersion: Int = 0
        override fun setAuthenticationVersion(version: Int) = Unit
        override fun saveTokens(accessToken: String?, refreshToken: String?): Boolean {
            // A null argument leaves the current token in place, so a refresh that returns only
            // one token keeps the other.
            accessToken?.let { this.accessToken = it }
            refreshToken?.let { this.refreshToken = it }
            return true
        }
        override fun clearTokens(): Boolean {
            accessToken = null
            refreshToken = null
            return true
        }
        override fun addObserver(observer: AuthenticationStore.Observer) = Unit
    }

    private object Identifiers : AppIdentifiers {
        override val packageName = "com.cynolor.grammatica.android"
        override val appVersion = "1.0"
        override val versionCode = 1
        override val userAgent = "com.cynolor.grammatica.android 1.0 rv:1 (test; Android 15 API 35; en_US)"
        override val localInstallId = "local-id"
        /**
         * installToken is sent as the refresh's client_id, as the last test checks.
         */
        override val installToken = "INSTALL_TOKEN_PLACEHOLDER"
        override val adjustId: String? = null
        override suspend fun fetchInstallId() = "installation"
        override suspend fun fetchAdvertisingId(): String? = null
        override fun getBackendInstallId(): String? = null
        override fun storeBackendInstallId(identifier: String?) = Unit
        override fun getConfig(): StoreChannel? = null
    }

    private lateinit var server: HttpServer
    /**
     * Bodies of token requests in arrival order; the last test counts them.
     */
    private val tokenRequests = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The API answers only the token "fresh"; the token endpoint trades only refresh token "r1"
        server.createContext("/api") { exchange ->
            val status = if (exchange.requestHeaders.getFirst("Authorization") == "Bearer fresh") 200 else 401
            // Sends only the status, with no body, and close ends the exchange.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.createContext("/accounts/v4/oauth/token") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            tokenRequests += body
            // The body is JSON, and its refresh_token alone decides whether the refresh is
            // accepted.
            val accepted = JsonParser.parseString(body).asJsonObject.get("refresh_token").asString == "r1"
            val answer = if (accepted) """{"access_token":"fresh","refresh_token":"r2"}""".toByteArray()
            else """{"message":"The refresh token is not valid","code":401}""".toByteArray()
            exchange.sendResponseHeaders(if (accepted) 200 else 401, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun profileUpdateSendsOnlyChangedFields() {
        val client = UserApiClient(RuntimeEnvironment.getApplication(), OkHttpClient(), "http://127.0.0.1",
            Tokens(null, null), Identifiers, Handler(Looper.getMainLooper()))
        val user = User(7, "ann.lee@example.com", "Ann", null, storeCountry = null, attributions = emptyList())

        var json: Result<String>? = null
        // Between the old and new user only the email changes, and a new password is given, so the
        // JSON holds exactly these two keys. The JSON comes through a callback as a Result, and
        // getOrThrow fails the test if building it failed.
        client.buildUpdateUserJson(user, user.copy(email = "ann@example.com"), "new secret") { json = it }
        val sent = JsonParser.parseString(json!!.getOrThrow()).asJsonObject
        assertEquals(setOf("email", "password"), sent.keySet())
        assertEquals("ann@example.com", sent.get("email").asString)
        // The password goes out hashed, equal to PasswordHasher's result for the plain text.
        assertEquals(PasswordHasher.hash("new secret"), sent.get("password").asString)
    }

    /** Passwords go to the backend, and the debug menu compares them, as the MD5 hex of the text. */
    @Test
    fun passwordIsHashedAsMd5Hex() {
        assertEquals("9098b617171e5464c43a69093fed6963", PasswordHasher.hash("abc"))
    }

    @Test
    fun unauthorizedRequestIsRetriedWithRefreshedTokenAndRefusedRefreshSignsOut() {
        val host = "http://127.0.0.1:${server.address.port}"
        val tokens = Tokens("stale", "r1")
        // On a 401 OkHttp asks the authenticator for a new request. Here it refreshes the tokens
        // through TokenRefresher and stores them in the same Tokens.
        val client = OkHttpClient.Builder()
            .authenticator(HttpAuthenticator(TokenRefresher(host, OkHttpClient(), tokens, Identifiers), tokens))
            .build()
        // The header is built from the current access token, so the first call goes out with
        // "stale" and gets a 401.
        fun call() = client.newCall(Request.Builder().url("$host/api")
            .header("Authorization", "Bearer ${tokens.accessToken}").build()).execute().use { it.code }

        // The 200 comes from the retried request, after the refresh stored "fresh" and "r2".
        assertEquals(200, call())
        assertEquals("fresh", tokens.accessToken)
        assertEquals("r2", tokens.refreshToken)
        val refresh = JsonParser.parseString(tokenRequests.single()).asJsonObject
        assertEquals("refresh_token", refresh.get("grant_type").asString)
        assertEquals("INSTALL_TOKEN_PLACEHOLDER", refresh.get("client_id").asString)

        // The backend refuses the refresh token: the 401 stands and the tokens are gone
        tokens.accessToken = "stale"
        // Setting the access token back to "stale" forces another 401, and this time the refresh
        // sends "r2".
        assertEquals(401, call())
        assertNull(tokens.accessToken)
        assertNull(tokens.refreshToken)
        // Two token requests in all: the refused refresh is made once and no further.
        assertEquals(2, tokenRequests.size)
    }
}
