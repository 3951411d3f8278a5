/*
 * Walks a new user from the welcome screen, past Skip, to the paywall on a device without Play
 * services. It then taps a plan and checks two things: no price text is shown, and no activity was
 * started. Journey carries the launch activity from step to step, and each call gets the activity
 * that the previous step reached.
 */
package jobs.subscription

import com.cynolor.grammatica.android.MainApplication
import com.cynolor.subscriptionuikit.activity.ProActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRunner
import start.AppStart
import start.DeviceApplication
import start.Host

/** A phone without Google Play services (Robolectric's device has none): no billing provider is chosen. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class WithoutPlayServicesTest {
    private val journey = Journey()


    @Test
    fun paywallShowsNoPricesAndAPlanTapStartsNoPurchase() {
        val welcome = journey.start()
        Journey.click(welcome, "Skip")
        journey.returnResult(journey.launch, welcome)
        val paywall = journey.next(journey.launch, ProActivity::class.java)
        Host.waitFor("the paywall's screen") { paywall.proFragment != null }
        // the store's products have arrived: a price would show by now
        val app = paywall.application as MainApplication
        // The test waits until cachedProducts is non-null so that the later dollar check means
        // something. By then any price a billing provider had supplied would already be on screen.
        Host.waitFor("the price fetch") { app.purchaseCoordinator.cachedProducts.value != null }

        Journey.click(paywall, "Try Typeright Plus free for 7 days")

        assertFalse(AppStart.describe(paywall).contains("$"))
        // nextStartedActivity is null only when the plan tap launched nothing, purchase flow
        // included.
        assertNull(shadowOf(paywall).nextStartedActivity)
    }
}
