/*
 * Runs the onboarding language screen. Its continue button stays disabled until a language row is
 * chosen. Continuing stores that language as the only enabled one and shows the keyboard overview,
 * whose dismiss finishes the screen. The list is laid out by hand so its rows exist as children to
 * search, and the looper is advanced after each step so the bindings run. Stored languages are
 * read through the data source that LaunchActivity holds.
 */
package jobs

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.keyboardoverview.KeyboardOverviewFragment
import com.cynolor.grammatica.android.ui.onboardinglanguageselection.OnboardingLanguageSelectionActivity
import com.cynolor.translationkit.dialects.DialectKey
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import start.DeviceApplication
import jobs.Screens.find
import jobs.Screens.tap

/** The onboarding language screen needs one language; the choice is stored and the keyboard overview follows. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class LanguageOnboardingTest {

    /**
     * A getter, so it reads the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun choosingOneLanguageStoresItAndOpensTheKeyboardOverview() {
        val screen = Robolectric.buildActivity(OnboardingLanguageSelectionActivity::class.java,
            OnboardingLanguageSelectionActivity.createIntent(app)).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // bindings run on the next frame
        val list = screen.findViewById<RecyclerView>(R.id.language_list_recycler_view)!!
        // RecyclerView creates rows only after measure and layout; a 4000-pixel height leaves room
        // for the row searched below.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Found by its text among all views under the window, not by id.
        val continueButton = find(screen.window.decorView) { it is Button && it.text.toString() == screen.getString(R.string._continue) } as Button
        assertFalse(continueButton.isEnabled)

        // A LaunchActivity is created only to reach the languages data source it holds.
        val languages = Robolectric.buildActivity(LaunchActivity::class.java).create().get().typerightLanguageDataSource
        val german = "German" // the languages bundle names it
        // The row is the list child holding a TextView that reads German; first fails if no
        // laid-out row has it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { find(it) { v -> v is TextView && v.text.toString() == german } != null }
        row.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // bindings run on the next frame
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // bindings run on the next frame

        // The enabled list must be German alone, with nothing else.
        assertEquals(listOf(DialectKey.DE), languages.getEnabledSubtypes().map { it.dialectKey })
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is KeyboardOverviewFragment)
        tap(screen, "Dismiss") // the onboarding's overview keeps it: on to the home screen
        assertTrue(screen.isFinishing)
    }
}
