/*
 * Follows a new user from the launcher. LaunchActivity starts the account screen, and skipping
 * there sets the skip flag. LaunchActivity then starts the onboarding paywall, and backing out of
 * the paywall finishes LaunchActivity. Each screen is built on its own from the intent
 * LaunchActivity started. Its result is handed back by deliver, because separately built
 * activities return nothing to LaunchActivity by themselves.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.tracking.PaywallSource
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import settings.UserSettings
import start.AppRunner
import start.DeviceApplication
import start.Host

/** A new user skips the account, sees the onboarding paywall, and closing it ends onboarding. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class OnboardingRouteTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Pops started intents, skipping any with no component; if the queue empties first, first
     * throws NoSuchElementException.
     */
    private fun nextScreen(): Intent = generateSequence { app.nextStartedActivity }.first { it.component != null }

    @Test
    fun skipOpensTheOnboardingPaywallAndClosingItFinishes() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        ShadowLooper.idleMainLooper()
        val accountIntent = nextScreen()
        val account = Robolectric.buildActivity(AccountActivity::class.java, accountIntent).setup()
        ShadowLooper.idleMainLooper()

        // The skip control is found by its text anywhere in the window.
        Screens.find(account.get().window.decorView) { it is TextView && it.text?.toString() == account.get().getString(R.string.skip) }!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(account.get().isFinishing)
        assertTrue(UserSettings(account.get()).isAccountCreationSkipped)
        // Hands the account screen's result to LaunchActivity as the answer to the intent it
        // started, which leads it to start the paywall.
        deliver(launch, accountIntent, account.get())

        val proIntent = nextScreen()
        assertEquals(ProActivity::class.java.name, proIntent.component!!.className)
        // The paywall must be opened with the onboarding trigger.
        assertEquals(PaywallSource.ONBOARDING, proIntent.getSerializableExtra(ProActivity.EXTRA_TRIGGER))
        val pro = Robolectric.buildActivity(ProActivity::class.java, proIntent).setup()
        // Waits for the paywall's first fragment, so the back press reaches a screen that has
        // loaded.
        Host.waitFor("the paywall's screen") { pro.get().supportFragmentManager.fragments.isNotEmpty() }
        pro.get().onBackPressed()
        Host.waitFor("the paywall to close") { pro.get().isFinishing }
        deliver(launch, proIntent, pro.get())

        assertTrue(launch.get().isFinishing)
        // lastZalriLioAtStart stays 0 after onboarding ends this way.
        assertEquals(0L, UserSettings(launch.get()).lastZalriLioAtStart)
    }

    /**
     * Takes the finished activity's result code and intent from its shadow and delivers them to
     * LaunchActivity against the given request, then runs what that posts.
     */
    private fun deliver(launch: ActivityController<LaunchActivity>, request: Intent, from: Activity) {
        val result = shadowOf(from)
        shadowOf(launch.get()).receiveResult(request, result.resultCode, result.resultIntent)
        ShadowLooper.idleMainLooper()
    }
}
