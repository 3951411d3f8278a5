/*
 * Starts the app through AppStart under AppRunner and checks what the SDK and Adjust send to
 * Host.backend and keep. Most tests launch first, then move background work along with
 * Host.runStartedServices and Host.waitFor, which waits until a condition holds, before reading
 * what the backend recorded. The configuration comes from PlatformsSdk.currentConfig and, for
 * Adjust, from its private activityHandler field, read by reflection. The session test builds
 * LaunchActivity directly instead and advances the main looper by hand to reach the session's
 * start and end.
 */
package com.brivirel.android

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.IActivityHandler
import com.brivirel.android.sessiontracker.SessionService
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import com.brivirel.device.info.location.RegionProvider
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import start.AppRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppStart
import start.DeviceApplication
import start.Host
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The platforms SDK's and Adjust's jobs from MainApplication's start, against the backend stand-in. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class PlatformsSdkStartTest {

    /**
     * A getter, so each read takes the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun startInitialisesTheSdkAndAdjustWithTheConfigOnTheDebugHost() {
        AppStart.launch()
        assertTrue(TransactionManager.isInitialized)
        val config = PlatformsSdk.currentConfig()
        // Both URLs come from the backend's base URL: the transaction server at its root with a
        // trailing slash, and the submission endpoint under /bigfoot/.
        assertEquals(Host.backend.url + "/", config.transactionManagerConfig.serverUrl)
        assertEquals(Host.backend.url + "/bigfoot/", config.bigFootConfig.submitUrl)
        assertEquals("standin-sdk-api-key", config.transactionManagerConfig.apiKey)
        // Adjust starts with the config's token, in sandbox mode, on the debug host
        val handler = Adjust.getDefaultInstance().javaClass.getDeclaredField("activityHandler")
            .apply { isAccessible = true }.get(Adjust.getDefaultInstance()) as IActivityHandler
        // The handler's config holds the token and environment that Adjust was started with.
        assertEquals("standintoken", handler.adjustConfig.appToken)
        assertEquals("sandbox", handler.adjustConfig.environment)
        // The base URL is overridden, so Adjust's traffic goes to the same backend host.
        assertEquals(Host.backend.url + "/", AdjustFactory.getBaseUrl())
    }

    @Test
    fun withoutAPurchaseTheFirstSyncSendsNoPurchasesAndTheNextCheckWaits() {
        AppStart.launch()
        // the session's start runs the first sync: device data and no purchases
        Host.waitFor("the first sync") {
            // Under Robolectric, started services are only recorded. Running them on each check
            // lets the sync go ahead until a verification result exists.
            Host.runStartedServices()
            app.trackingSdkInitializer.verificationResult != null
        }
        // single fails if the start sent more than one transaction request, so this also proves
        // there was only one sync.
        val first = Host.backend.sdk.transactionRequests().single()
        assertEquals(0, first.data["purchases"].asJsonArray.size())
        assertFalse(DefaultVerificationResultInterpreter(app.trackingSdkInitializer.verificationResult!!).isPremium())
        // The cache read is a suspend call. runBlocking on IO runs it to the end before the check
        // that no purchases were stored.
        assertTrue(runBlocking(Dispatchers.IO) { TransactionManagerCore.dataManager.loadCachedPurchasesData() }.isEmpty())
        // the server's next check time lies ahead: a check now sends nothing
        TransactionManager.trackTransactions()
        // The check must start exactly one TransactionsService. filterIsInstance drops any other
        // started services.
        val check = Host.runStartedServices().filterIsInstance<TransactionsService>().single()
        Host.waitFor("the second check to end") { shadowOf(check).isStoppedBySelf }
        // There is still one request: the service stopped itself without contacting the backend.
        assertEquals(1, Host.backend.sdk.transactionRequests().size)
    }

    @Test
    fun sessionRunsWithTheAppsActivities() {
        // setup takes the activity through create, start and resume, which brings the session up.
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val tracker = SessionTracker.getInstance()
        assertTrue(tracker.isSessionUp())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // generateSequence takes started services until none is left, and the session service must
        // be among them.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == SessionService::class.java.name })
        // test records the current-session stream's values. Its only value is 1, for the first
        // session.
        val session = tracker.stats().currentSession().test()
        Host.waitFor("the session's stats") { session.values().isNotEmpty() }
        assertEquals(1, session.values().single())
        // The last activity leaving the screen ends the session after the finish timeout.
        controller.pause().stop()
        // Three seconds of main-looper time lets the finish timeout run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(tracker.isSessionUp())
    }

    @Test
    fun bigFootSubmitsTheSessionsEvents() {
        AppStart.launch()
        // any over all payloads lets the session start event arrive in whichever payload carries
        // it.
        Host.waitFor("BigFoot's submission") {
            Host.backend.sdk.bigFootPayloads().any { payload ->
                payload["events"].asJsonArray.any { it.asJsonObject["type"].asString == "session" && it.asJsonObject["name"].asString == "start" }
            }
        }
        // The app sku and device id are checked on the first payload.
        val payload = Host.backend.sdk.bigFootPayloads().first()
        assertEquals("grammatica_android", payload["app_sku"].asString)
        assertEquals("5e1f0c2a9b7d3e41", payload["device_id"].asString)
    }

    @Test
    fun regionIsFetchedAndKept() {
        AppStart.launch()
        // provide gives null until the region has been fetched, so the wait repeats the call until
        // a value appears.
        Host.waitFor("the region") { runBlocking { RegionProvider().provide() } != null }
        assertTrue(Host.backend.served.contains("GET /region"))
        // A new RegionProvider returns the country of the default locale, so the value is kept
        // beyond the instance that fetched it.
        assertEquals(Locale.getDefault().country, runBlocking { RegionProvider().provide() })
    }
}
