/*
 * Records every activity created after construction, through lifecycle callbacks on the
 * application, so screens the app starts by itself can be reached. paywall() combines the parts:
 * start() opens the welcome screen and click() presses Skip. returnResult() hands the welcome
 * screen's result to the recorded LaunchActivity, and next() builds what LaunchActivity started. A
 * Journey must be constructed before any activity it needs to see is created.
 */
package jobs.subscription

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.cynolor.grammatica.android.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppStart
import start.Host
import com.cynolor.subscriptionuikit.activity.ProActivity
import jobs.Screens.find

/** A user's way through the app's screens from its start, as the screens themselves open them. */
class Journey {
    val created = ArrayList<Activity>()

    init {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only creation is recorded, in creation order, which launch relies on to find the
            // latest LaunchActivity.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The latest LaunchActivity (the start's router). */
    val launch: LaunchActivity get() = created.filterIsInstance<LaunchActivity>().last()

    /** The program's start: the account welcome screen. */
    fun start(): Activity = AppStart.launch()

    /** Hands [finished]'s result back to [caller], which started it for a result. */
    fun returnResult(caller: Activity, finished: Activity) {
        val shadow = shadowOf(finished)
        // finished's shadow supplies the result code and data it set. The intent passed along
        // names finished's class.
        shadowOf(caller).receiveResult(Intent(caller, finished.javaClass), shadow.resultCode, shadow.resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** The next activity [from] started, created and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Fails with the screen's name when nothing was started, and with both names when another
        // activity was started.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component} instead of ${type.name}" }
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /** The paywall a new user reaches: Skip on the account welcome screen, then LaunchActivity's next step. */
    fun paywall(): ProActivity {
        val welcome = start()
        click(welcome, "Skip")
        // Robolectric does not carry results between activities by itself, so the welcome screen's
        // result is handed to LaunchActivity here.
        returnResult(launch, welcome)
        val paywall = next(launch, ProActivity::class.java)
        // Waits until the paywall's fragment exists and a dollar sign shows, which marks the
        // prices as loaded.
        Host.waitFor("the paywall's screen and prices") { paywall.proFragment != null && AppStart.describe(paywall).contains("$") }
        return paywall
    }

    companion object {
        /** Clicks the visible view showing [text]. */
        fun click(activity: Activity, text: String) {
            // isShown requires the view and all its ancestors to be visible. The first match in
            // tree order is clicked. Otherwise the error lists the screen's text.
            find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
                ?.performClick() ?: error("no \"$text\" on ${AppStart.describe(activity)}")
            ShadowLooper.idleMainLooper()
        }
    }
}
