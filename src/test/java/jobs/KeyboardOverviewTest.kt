/*
 * Checks the home screen's keyboard tab by setting the system's input-method state directly.
 * Before NavigationActivity is built, the Settings.Secure default input method and the
 * InputMethodManager's enabled list are set, and a later change is announced with the
 * ACTION_INPUT_METHOD_CHANGED broadcast. shows and top search the window's view tree by visible
 * text. The tutorial test follows the intents the tab starts and builds KeyboardTutorialActivity
 * from each of them.
 */
package jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.cynolor.grammatica.android.ui.keyboardtutorial.KeyboardTutorialActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import start.AppRunner
import start.DeviceApplication
import java.util.concurrent.TimeUnit
import jobs.Screens.dialog
import jobs.Screens.find
import jobs.Screens.idle
import jobs.Screens.shown
import jobs.Screens.tap
import keyboard.viewmodel.CallToActionFragment
import keyboard.viewmodel.KeyboardTutorialFragment

/** Home's keyboard tab shows whether the app's keyboard is chosen, and follows the system's change. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class KeyboardOverviewTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    /**
     * Searches the tree from the given view; a view that is not VISIBLE is skipped along with its
     * whole subtree, so text under a hidden parent is not found.
     */
    private fun shows(view: View, text: String): Boolean =
        (view.visibility == View.VISIBLE) && ((view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }))

    private fun top(view: View, text: String): Int {
        // Takes the first shown TextView whose text is exactly the given string; first() throws
        // NoSuchElementException when there is none.
        val label = Screens.views(view).first { it is TextView && it.isShown && it.text.toString() == text }
        // getLocationInWindow fills x and y, and index 1 returns the label's top edge in window
        // coordinates.
        return IntArray(2).also { label.getLocationInWindow(it) }[1]
    }

    /**
     * Describes the app's own keyboard service; its id is written as the system's current keyboard
     * in the tests below.
     */
    private val ours get() = InputMethodInfo(app.packageName, "com.cynolor.grammatica.android.keyboard.TyperightLatinIME", "Keyboard", null)

    /** Home's keyboard tab, with the app's keyboard enabled and [chosen] (or another one) as the system's current. */
    private fun keyboardTab(chosen: String): NavigationActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, chosen)
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(listOf(ours))
        val home = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.createIntent(app)).setup().get()
        // The main looper runs 100 ms after setup and again after the tab switch, so that posted
        // work runs before the views are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_keyboard
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return home
    }

    @Test
    fun keyboardTabShowsNotSelectedThenRunning() {
        // Another keyboard's id is set as the current one, so the tab must report the app's
        // keyboard as not selected.
        val home = keyboardTab("com.android.inputmethod.latin/.LatinIME")
        val root = home.window.decorView
        assertTrue(start.AppStart.describe(home), shows(root, home.getString(R.string.keyboard_not_selected)))
        // the hint to select the keyboard reads below the keyboard's card, not above it
        assertTrue(top(root, home.getString(R.string.to_use_the_keyboard_and_view_the_tutorial_you_need_to_select_the_keyboard_first_)) >
            top(root, home.getString(R.string.keyboard_not_selected)))

        // Switching to the app's keyboard and sending the broadcast must update the tab without
        // the activity being built again.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(start.AppStart.describe(home), shows(root, home.getString(R.string.keyboard_up_and_running)))
    }

    /** The tab's "Start tutorial": the pages read to the end and finished show the video page, whose button closes; "Skip" in the skip dialog closes at once, "Continue" stays. */
    @Test
    fun startTutorialFinishesOnTheVideoPageOrSkipsAtOnce() {
        val home = keyboardTab(ours.id)
        assertFalse("the tab has no Dismiss", shows(home.window.decorView, "Dismiss"))
        // Taps the tab's start button, checks that the started intent targets
        // KeyboardTutorialActivity, and builds that activity from the intent.
        fun startTutorial(): Activity {
            tap(home, home.getString(R.string.start_tutorial))
            val next = shadowOf(app).nextStartedActivity
            assertEquals(KeyboardTutorialActivity::class.java.name, next.component!!.className)
            return Robolectric.buildActivity(KeyboardTutorialActivity::class.java, next).setup().get()
        }

        val finished = startTutorial()
        val pager = find(finished.window.decorView) { it is ViewPager2 } as ViewPager2
        // Moves the pager one page at a time, with an idle after each, until it reaches the last
        // page.
        while (pager.currentItem < pager.adapter!!.itemCount - 1) { pager.currentItem++; idle() }
        assertTrue(shows(finished.window.decorView, home.getString(R.string.thats_it_youre_ready_to_get_started_with_typeright)))
        // The first finish tap only moves to the CallToActionFragment video page; the second tap
        // finishes the activity.
        tap(finished, home.getString(R.string.finish_tutorial))
        assertTrue(shown(finished) is CallToActionFragment)
        assertFalse(finished.isFinishing)
        tap(finished, home.getString(R.string.finish_tutorial))
        assertTrue(finished.isFinishing)

        val skipped = startTutorial()
        tap(skipped, home.getString(R.string.skip_tutorial))
        // "Continue" in the skip dialog keeps the tutorial open; "Skip" then finishes it while the
        // tutorial fragment is still shown, without reaching the video page.
        tap(dialog()!!.window!!.decorView, home.getString(R.string._continue))
        assertFalse(skipped.isFinishing)
        tap(skipped, home.getString(R.string.skip_tutorial))
        tap(dialog()!!.window!!.decorView, home.getString(R.string.skip))
        assertTrue(skipped.isFinishing)
        assertTrue(shown(skipped) is KeyboardTutorialFragment)
    }
}
