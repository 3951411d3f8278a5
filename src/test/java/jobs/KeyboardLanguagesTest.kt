/*
 * Opens the settings' language screen and its layouts page as Robolectric activities, and checks
 * the effects on the app's language data source. The first test tries to turn off the only enabled
 * language and sees a dialog and no change. It then enables German and turns English off. The
 * second test opens English's layouts, taps another layout, and checks the stored name and the
 * selection colour. After each click the main looper idles for 100 ms so list updates run before
 * the next read.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calviria.LanguageSettingsAdapter
import app.calviria.KeyboardLayoutsFragment
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity
import com.cynolor.translationkit.dialects.DialectKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import start.DeviceApplication
import start.Host
import java.util.concurrent.TimeUnit
import jobs.Screens.find

/** Keyboard languages from settings: the last enabled one stays on; another can be enabled, then the first turned off; a row opens its layouts. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class KeyboardLanguagesTest {

    /**
     * This is a getter, and the cast fails if the test runs under another application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /** The language data source as the app injects it. */
    private fun languageStore() = Robolectric.buildActivity(LaunchActivity::class.java).create().get().typerightLanguageDataSource

    /** The settings' language screen, opened with its list bound. */
    private fun languageSettings(): LanguageSettingsActivity {
        // setup runs create, start and resume, so the list is bound before any row is read.
        val screen = Robolectric.buildActivity(LanguageSettingsActivity::class.java, LanguageSettingsActivity.createIntent(app)).setup().get()
        // Idling the main looper lets the list's posted updates land.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return screen
    }

    /** The language's row in the screen's list, laid out in full. */
    private fun row(screen: LanguageSettingsActivity, key: DialectKey): LanguageSettingsAdapter.LanguageViewHolder {
        // The first RecyclerView in the screen's view tree is taken as the language list.
        val list = find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        // Measuring with 0 specs, which is unspecified, and laying out 4000 pixels tall gives
        // every row a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // A missing key gives position -1, and the cast then fails on the null holder.
        val position = (list.adapter as LanguageSettingsAdapter).currentList.indexOfFirst { it.typerightLanguage.dialectKey == key }
        return list.findViewHolderForAdapterPosition(position) as LanguageSettingsAdapter.LanguageViewHolder
    }

    @Test
    fun lastLanguageStaysEnabledAndAnotherCanTakeItsPlace() {
        val screen = languageSettings()
        val languages = languageStore()
        fun enabled() = languages.getEnabledSubtypes().map { it.dialectKey }
        // Only English (US) starts enabled.
        assertEquals(listOf(DialectKey.EN_US), enabled())

        row(screen, DialectKey.EN_US).binding.containerLayout.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Tapping the last enabled language leaves it enabled and shows a dialog instead.
        assertEquals(listOf(DialectKey.EN_US), enabled())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()

        row(screen, DialectKey.DE).binding.containerLayout.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        row(screen, DialectKey.EN_US).binding.containerLayout.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Once German is enabled, English can be turned off, which leaves German as the only
        // enabled language.
        assertEquals(listOf(DialectKey.DE), enabled())

        // The row's description, unlike its container, opens the layouts page in the fragment
        // container.
        row(screen, DialectKey.DE).binding.descriptionView.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is KeyboardLayoutsFragment)
    }

    @Test
    fun aTappedLayoutIsStoredForTheLanguageAndShownSelected() {
        val screen = languageSettings()
        row(screen, DialectKey.EN_US).binding.descriptionView.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as KeyboardLayoutsFragment
        val list = find(page.requireView()) { it is RecyclerView } as RecyclerView
        fun rows(): List<TextView> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // Each row is reduced to its first TextView, which holds the layout's name.
            return (0 until list.childCount).map { find(list.getChildAt(it)) { v -> v is TextView } as TextView }
        }
        // the selected row alone is drawn in the selection's colour
        fun selected() = rows().groupBy { it.currentTextColor }.values.single { it.size == 1 }.single().text.toString()
        val store = languageStore()
        // This is the layout stored for English before any tap, and it is expected to be the
        // selected row.
        val before = store.findLanguage(DialectKey.EN_US)!!.subtype.name
        assertEquals(before, selected())
        val other = rows().first { it.text.toString() != before }
        val chosen = other.text.toString()
        (other.parent as? View)?.takeIf { it.hasOnClickListeners() }?.performClick() ?: other.performClick()
        // The store changes at once on the click, while the redraw is only awaited after.
        assertEquals(chosen, store.findLanguage(DialectKey.EN_US)!!.subtype.name)
        // the selection's colour moves from the former layout to the chosen one
        Host.waitFor("the selection redrawn") { selected() == chosen }
    }
}
