/*
 * Exercises app-db through an in-memory Room database: stored tracking events and their sync over
 * Retrofit to a local backend, and the per-name action counter. Each test gets a fresh database
 * and backend. Both are shut down after it, and the temporary platform config is deleted.
 */
package app.analytics

import android.app.Application
import androidx.room.Room
import app.events.ScreenViewEvent
import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import app.tracking.PurchaseScreenEvent
import app.tracking.StoredEvent
import app.tracking.TrackingRepository
import backend.BackendStandIn
import com.cynolor.appkit.AppDatabase
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.Event
import melvono.ActionCounterRepository
import okhttp3.MediaType.Companion.toMediaType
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
import java.io.File

/** Tracked events go from app-db to POST /v3/tracking; actions are counted in app-db. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsStorageTest {

    /**
     * Passed to the backend as its platform list; an empty list is enough for these tests.
     */
    private val sdkConfig = File.createTempFile("platforms_config", ".json").apply { writeText("""{"platforms":[]}""") }
    private val backend = BackendStandIn(0, sdkConfig)
    private val context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        database.close()
        backend.stop()
        sdkConfig.delete()
    }

    private fun repository(): TrackingRepository {
        // Retrofit needs a base URL that ends in a slash, hence the one appended.
        val api = Retrofit.Builder()
            .baseUrl(backend.url + "/")
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(TrackingApi::class.java)
        return TrackingRepository(context, database.historyDao(), api)
    }

    private fun purchaseView() = StoredEvent(
        7_000,
        ScreenViewEvent(TrackableScreen("pop10224"), TrackableScreenType("pop"), PurchaseScreenEvent.PURCHASE_VIEW.trackable, TrackableTrigger("onboarding")),
    )
    @Test
    fun eventsStayStoredWhenTheSendFails() = runBlocking {
        val repository = repository()
        // Stopping the backend first makes the sync's request fail, so the saved event must still
        // be in the table afterwards.
        backend.stop()
        repository.saveEvent(purchaseView())
        repository.sync()

        assertEquals(1, database.historyDao().getAll().size)
    }

    @Test
    fun actionsAreCountedPerName() {
        val correction = object : Event { override val eventName = "correction_applied" }
        val skip = object : Event { override val eventName = "skip" }
        runBlocking {
            // The counter's scope is this runBlocking, which waits for all four launched counts
            // before returning, so the reads below see every one of them.
            launch {
                val counter = ActionCounterRepository(database.countedActionDao(), this)
                // The mutex runs the three counts one after another: the first finds no row and
                // writes a count of 1, then the others raise it to 2 and 3.
                repeat(3) { counter.count(correction) }
                counter.count(skip)
            }
        }
        runBlocking {
            assertEquals(3, database.countedActionDao().findByEventIdentifier("correction_applied")?.count)
            assertEquals(1, database.countedActionDao().findByEventIdentifier("skip")?.count)
        }
    }
}
