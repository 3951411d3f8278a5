package com.cynolor.subscriptionkit.user.api

import android.os.Handler
import android.os.Looper
import app.dispatch.AppIdentifiers
import app.dispatch.StoreChannel
import app.net.AuthenticationStore
import backend.BackendStandIn
import com.cynolor.foundationkit.http.ApiException
import com.cynolor.subscriptionkit.user.User
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import java.io.File

/**
 * Sign-up and sign-in (jobs 2 and 3) against the backend stand-in: the user is created with a hashed
 * password, a sign-in stores the tokens of that user, a wrong password is refused and stores none.
 */
@RunWith(RobolectricTestRunner::class)
class AccountStandInTest {

    private class Tokens : AuthenticationStore {
        override var accessToken: String? = null
        override var refreshToken: String? = null
        override val authenticationVersion: Int = 0
        override fun setAuthenticationVersion(version: Int) = Unit
        override fun saveTokens(accessToken: String?, refreshToken: String?): Boolean {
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
        override val installToken = "INSTALL_TOKEN_PLACEHOLDER"
        override val adjustId: String? = null
        override suspend fun fetchInstallId() = "installation"
        override suspend fun fetchAdvertisingId(): String? = null
        override fun getBackendInstallId(): String? = null
        override fun storeBackendInstallId(identifier: String?) = Unit
        override fun getConfig(): StoreChannel? = null
    }

    private val sdkConfig = File.createTempFile("platforms_config", ".json").apply {
        writeText("""{"platforms":[]}""")
    }
    private val backend = BackendStandIn(0, sdkConfig) { null }
    private val tokens = Tokens()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        backend.stop()
        sdkConfig.delete()
    }

    private fun authentication(): AuthenticationRepository {
        val api = Retrofit.Builder().baseUrl(backend.url + "/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(AuthenticationApi::class.java)
        return AuthenticationRepository(api, tokens, Identifiers)
    }

    private fun signUp(email: String, password: String): User {
        val client = UserApiClient(RuntimeEnvironment.getApplication(), OkHttpClient(), backend.url, tokens,
            Identifiers, Handler(Looper.getMainLooper()))
        var result: Result<User>? = null
        client.createUser(User(User.kAnonymousUserId, email, null, null, storeCountry = null, attributions = emptyList()),
            password, Identifiers.installToken, emptyList()) { result = it }
        // The answer comes from OkHttp's thread through the main looper
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return result!!.getOrThrow()
    }

    @Test
    fun signUpThenSignInStoresTheUsersTokens() {
        val user = signUp("ann.lee@example.com", "secret123")

        val stored = backend.accounts.users().single()
        assertEquals(user.serverId, stored.id)
        assertEquals("ann.lee@example.com", stored.email)
        assertNotEquals(null, stored.passwordHash)

        val accessToken = runBlocking { authentication().loginWithEmail("ann.lee@example.com", "secret123", emptyList()) }
        assertEquals(accessToken, tokens.accessToken)
        assertNotEquals(null, tokens.refreshToken)
        assertEquals(user.serverId, JwtToken(accessToken).payload?.userId)
    }

    @Test
    fun wrongPasswordIsRefusedAndStoresNoToken() {
        signUp("ann.lee@example.com", "secret123")

        val error = try {
            runBlocking { authentication().loginWithEmail("ann.lee@example.com", "secret124", emptyList()) }
            null
        } catch (e: ApiException) {
            e
        }
        assertEquals(401, error?.httpStatusCode)
        assertEquals("Your email address or password is incorrect", error?.errorMessage)
        assertNull(tokens.accessToken)
    }
}
