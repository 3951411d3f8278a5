/*
 * Runs the dictionary full sync against a local backend over HTTP. The test registers an account,
 * takes its access token, and builds a repository whose API calls carry that token and whose words
 * live in an in-memory Room database. Each sync runs the worker directly through a test builder,
 * so no scheduling is involved. The test checks both directions: words added on the device reach
 * the server, and changes made on the server replace the device's list.
 */
package app.dictionary

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.net.AuthenticationStore
import backend.BackendStandIn
import com.cynolor.grammatica.android.backendsync.DictionaryFullSyncWorker
import com.cynolor.grammatica.android.dictionary.DictionaryDatabase
import com.cynolor.grammatica.android.dictionary.api.ApiClient
import com.cynolor.grammatica.android.dictionary.api.DictionaryApi
import com.google.gson.JsonParser
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.UserSettings
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The full sync sends the words added here, then takes the server's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictionarySyncTest {

    /**
     * Hands out the fixed access token and no refresh token. Saving and clearing report success
     * but store nothing, so the token never changes during a test.
     */
    private class Tokens(override var accessToken: String?) : AuthenticationStore {
        override val refreshToken: String? = null
        override val authenticationVersion = 0
        override fun setAuthenticationVersion(version: Int) = Unit
        override fun saveTokens(accessToken: String?, refreshToken: String?) = true
        override fun clearTokens() = true
        override fun addObserver(observer: AuthenticationStore.Observer) = Unit
    }

    private val sdkConfig = File.createTempFile("platforms_config", ".json").apply { writeText("""{"platforms":[]}""") }
    private val backend = BackendStandIn(0, sdkConfig)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test call the DAO straight from runBlocking on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, DictionaryDatabase::class.java).allowMainThreadQueries().build()
    private val http = HttpClient.newHttpClient()
    private lateinit var token: String
    private lateinit var repository: DictionaryRepository

    /**
     * Sends JSON with java.net.http rather than through the app's API, and returns the body
     * whatever the status. The Authorization header is added only when a bearer is given.
     */
    private fun post(path: String, body: String, bearer: String? = null): String {
        val request = HttpRequest.newBuilder(URI.create(backend.url + path))
            .POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json")
        bearer?.let { request.header("Authorization", "Bearer $it") }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    @Before
    fun start() {
        backend.start()
        // Registers first, then logs in with the same body and keeps access_token from the answer.
        post("/accounts/v4/users", """{"email":"ann@example.com","password":"pw-hash","client_id":"c"}""")
        token = JsonParser.parseString(post("/accounts/v4/oauth/token", """{"email":"ann@example.com","password":"pw-hash","client_id":"c"}"""))
            .asJsonObject.get("access_token").asString
        // Every request from the app's API gets the bearer header, and token is read when each
        // request is made.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(DictionaryApi::class.java)
        repository = DictionaryViewModelProvider.newViewModel(context, UserSettings(context), Tokens(token), ApiClient(api), database.dictionaryDao())

        // adding a word schedules the upload, which needs WorkManager; its constraints stay unmet here
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() {
        // WorkManager's instance is process-wide: the next test's application starts its own
        WorkManagerTestInitHelper.closeWorkDatabase()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        database.close()
        backend.stop()
        sdkConfig.delete()
    }

    private fun fullSync() = runBlocking { TestListenableWorkerBuilder<DictionaryFullSyncWorker>(context).setWorkerFactory(
        object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                DictionaryFullSyncWorker.Factory(repository).create(appContext, workerParameters)
        }).build().doWork() }

    @Test
    fun theFullSyncSendsTheAddedWordsThenTakesTheServersList() {
        runBlocking { repository.addWord("hello world") }
        assertEquals(ListenableWorker.Result.success(), fullSync())
        // single() also fails unless exactly one account exists. The added phrase reaches the
        // server as two words.
        assertEquals(listOf("hello", "world"), backend.dictionary.words(backend.accounts.users().single().id))

        // another device removes "world" and adds "ok now": the next full sync follows the server
        post("/dictionary/v2/items/sync", """{"data":{"items":[{"value":"world","delete":true},{"value":"ok now","delete":false}]}}""", token)
        assertEquals(ListenableWorker.Result.success(), fullSync())
        val local = runBlocking { database.dictionaryDao().fetchNotDeleted() }.map { it.word }.sorted()
        // Traced: after the post the server holds hello, ok and now, with world deleted. Sorted,
        // that gives hello, now, ok.
        assertEquals(listOf("hello", "now", "ok"), local)
        runBlocking { assertTrue(repository.existsNotDeletedWord("hello")) }
    }
}
