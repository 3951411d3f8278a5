/*
 * Drives the onboarding journey to its paywall, then checks what the host's backend recorded for
 * tracking. It first expects a milestone whose bundle identifier begins with the app's package
 * name. After the recorder's delayed flush it expects a tracked event that mentions onboarding.
 * Both checks poll with Host.waitFor, so they depend only on the records appearing within the
 * wait, not on exact timing.
 */
package jobs

import com.cynolor.grammatica.android.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppRunner
import start.DeviceApplication
import start.Host
import jobs.subscription.Journey
import jobs.subscription.PlayServicesDevice

/** The onboarding paywall's view reaches the stand-in as a milestone at once and as a tracked event after the 10 s flush. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class, PlayServicesDevice::class])
class AnalyticsTest {

    /**
     * This is a getter, so each access returns the application Robolectric created for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun paywallViewIsSentAsMilestoneOnceAndAsTrackedEvent() {
        Journey().paywall()

        val tracking = Host.backend.tracking
        Host.waitFor("a milestone") { tracking.milestones().isNotEmpty() }
        val milestone = tracking.milestones().first()
        // The milestone's whole data is the failure message, so a wrong identifier shows the full
        // payload.
        assertTrue(milestone.data.toString(), milestone.data.get("bundle_identifier").asString.startsWith(app.packageName))
        Thread.sleep(5_000) // the recorder flushes 10 s after its first save
        Host.waitFor("the tracked events' flush") { tracking.events().isNotEmpty() }
        assertTrue(tracking.events().toString(), tracking.events().any { it.event.toString().contains("onboarding", ignoreCase = true) })
        // each milestone is sent once
        assertEquals(tracking.milestones().map { it.name }.distinct(), tracking.milestones().map { it.name })
    }
}
