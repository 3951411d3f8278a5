package jobs

import android.content.Intent
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import com.cynolor.subscriptionuikit.activity.ProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import start.DeviceApplication
import start.Host
import android.widget.TextView

/** J35: the onboarding paywall's view reaches the stand-in as a milestone at once and as a tracked event after the 10 s flush. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class AnalyticsTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    private fun nextScreen(): Intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }

    @Test
    fun paywallViewIsSentAsMilestoneOnceAndAsTrackedEvent() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        ShadowLooper.idleMainLooper()
        val accountIntent = nextScreen()
        val account = Robolectric.buildActivity(AccountActivity::class.java, accountIntent).setup().get()
        ShadowLooper.idleMainLooper()
        Screens.find(account.window.decorView) { it is TextView && it.text?.toString() == account.getString(R.string.skip) }!!.performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(launch.get()).receiveResult(accountIntent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        ShadowLooper.idleMainLooper()
        val pro = Robolectric.buildActivity(ProActivity::class.java, nextScreen()).setup().get()
        Host.waitFor("the paywall's screen") { pro.supportFragmentManager.fragments.isNotEmpty() }

        val tracking = Host.backend.tracking
        Host.waitFor("a milestone") { tracking.milestones().isNotEmpty() }
        val milestone = tracking.milestones().first()
        assertTrue(milestone.data.toString(), milestone.data.get("bundle_identifier").asString.startsWith(app.packageName))
        Thread.sleep(5_000) // the recorder flushes 10 s after its first save
        Host.waitFor("the tracked events' flush") { tracking.events().isNotEmpty() }
        assertTrue(tracking.events().toString(), tracking.events().any { it.event.toString().contains("onboarding", ignoreCase = true) })
        // each milestone is sent once
        assertEquals(tracking.milestones().map { it.name }.distinct(), tracking.milestones().map { it.name })
    }
}
