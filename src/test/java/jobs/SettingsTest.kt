/*
 * Checks the settings tab of NavigationActivity through its views. Switch rows persist into
 * KeyboardSettings, rows start their intents, and the upgrade badge leads to the debug menu's
 * password prompt. settingsTab() builds the activity, selects the settings tab and finds the
 * SettingsFragment among the nav host's children. rowOf() then turns a row title into the view
 * that owns the click listener. Started activities are read from the application's shadow queue,
 * and the looper is idled after each click so the intent or dialog exists before it is checked.
 */
package jobs

import android.app.Activity
import android.content.DialogInterface
import com.cynolor.grammatica.android.ui.home.HomeFragment
import com.cynolor.grammatica.android.ui.keyboardoverview.KeyboardOverviewFragment
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.cynolor.grammatica.android.settings.OpenSourceLibrariesActivity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.dictionary.DictionaryActivity
import com.cynolor.grammatica.android.settings.SettingsFragment
import com.cynolor.grammatica.android.settings.debugsettings.DebugMenuActivity
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.cynolor.grammatica.android.settings.KeyboardSettings
import start.AppRunner
import start.DeviceApplication
import java.util.concurrent.TimeUnit
import jobs.Screens.find

/** Home's settings tab stores the keyboard switches, opens its rows, and hides the debug menu behind its password. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class SettingsTest {

    /**
     * Read on each use, from the application Robolectric created for this test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication



    /**
     * The TextView under root whose text matches exactly, shown or not. !! fails the test when the
     * title is absent.
     */
    private fun title(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }!!

    /** The row's click target: the nearest view around [view] that takes clicks. */
    private fun rowOf(view: View): View {
        // The search starts at the title itself and then widens to each parent's whole subtree. A
        // sibling with a click listener can therefore be chosen, the first one in tree order.
        var row = view
        while (true) {
            find(row) { it.hasOnClickListeners() }?.let { return it }
            // Above the top view the parent is not a View, so the cast throws and ends the loop
            // when nothing has a listener.
            row = row.parent as View
        }
    }

    private fun settingsTab(): Pair<NavigationActivity, View> {
        val home = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.createIntent(app)).setup().get()
        // Advances the main looper's clock by 100 ms and runs what falls due, so delayed
        // navigation work finishes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_settings
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The activity's first fragment hosts the tabs, and the settings fragment is among its
        // child fragments.
        val host = home.supportFragmentManager.fragments.first()
        val settings = host.childFragmentManager.fragments.first { it is SettingsFragment }
        return home to settings.requireView()
    }

    @Test
    fun predictiveTypingSwitchIsStoredForTheKeyboardAndTheDictionaryRowOpensTheDictionary() {
        val (home, view) = settingsTab()
        // Read before the click, so the test works whichever way the setting starts.
        val before = KeyboardSettings(app).predictiveTyping
        val row = rowOf(title(view, home.getString(R.string.enable_predictive_typing)))
        row.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The switch is looked up in the row's parent, since the clicked row need not contain it.
        assertEquals(!before, (find(row.parent as View) { it is CompoundButton } as CompoundButton).isChecked)
        // A fresh KeyboardSettings reads what was stored.
        assertNotEquals(before, KeyboardSettings(app).predictiveTyping)

        rowOf(title(view, home.getString(R.string.dictionary))).performClick()
        ShadowLooper.idleMainLooper()
        // The application's shadow keeps a queue of started intents, and this reads the next one.
        assertEquals(DictionaryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tenQuickTapsOpenTheDebugMenuWhichAWrongPasswordKeepsLocked() {
        val (_, view) = settingsTab()
        val badge = view.findViewById<View>(R.id.settings_buy_pro_icon) ?: error("upgrade row")
        // Ten clicks on the upgrade badge with no clock time passing between them.
        repeat(10) { badge.performClick() }
        // Earlier clicks may start intents with no component. The sequence drains the queue,
        // ending at null, and keeps the first intent that has a component.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
        assertEquals(DebugMenuActivity::class.java.name, next?.component?.className)

        // The debug menu is built with the intent it was started with, and on creation it shows a
        // password dialog.
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The text field is found in the dialog's own window.
        find(dialog.window!!.decorView) { it is EditText }!!.let { (it as EditText).setText("letmein") }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        // After the wrong answer, the menu's root stays hidden and the prompt stays open.
        assertNotEquals(View.VISIBLE, menu.findViewById<View>(R.id.root)!!.visibility)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // Cancelling the prompt finishes the menu activity.
        ShadowDialog.getLatestDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun rowsStartTheirIntentsTheSupportEmailAndTheAcknowledgements() {
        val (home, view) = settingsTab()
        // Clicks the row titled by the string resource and returns the next started intent. Inside
        // it, title(...) calls the outer function, because the Int parameter cannot be called.
        fun tap(title: Int): Intent {
            rowOf(title(view, home.getString(title))).performClick()
            ShadowLooper.idleMainLooper()
            return shadowOf(app).nextStartedActivity
        }
        val share = tap(R.string.share_typeright)
        // Share wraps an ACTION_SEND in a chooser, and the inner intent is carried in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(home.getString(R.string.https_www_typeright_co)))
        assertEquals(Uri.parse(home.getString(R.string.link_itranslate_faqs)), tap(R.string.help_center).data)
        assertEquals(Uri.parse(home.getString(R.string.https_www_typeright_co)), tap(R.string.about_typeright).data)

        // terms & privacy offers three links; the second opens the privacy policy
        rowOf(title(view, home.getString(R.string.terms__privacy))).performClick()
        // The item click passes no view, only position and id 1.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()
        assertEquals(Uri.parse(home.getString(R.string.url_app_privacy_policy)), shadowOf(app).nextStartedActivity.data)

        // with a mail app present, contact support sends the built email with the free licence code
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // The ResolveInfo registered on the shadow package manager for plain-text ACTION_SEND
        // gives the app a mail handler. The support row then returns a chooser whose inner intent
        // is the email.
        val mail = tap(R.string.contact_support).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(home.getString(R.string.support_email_address)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The subject must end in " - Feedback #", then fourteen digits, then 00, an optional r,
        // and 00. For example, fourteen digits followed by 0000 or by 00r00 both match.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.matches(Regex(".* - Feedback #\\d{14}00r?00")))

        val libraries = tap(R.string.open_source_libraries)
        // The libraries intent builds the page so that its WebView exists. The WebView shadow
        // records the last URL loaded.
        val page = Robolectric.buildActivity(OpenSourceLibrariesActivity::class.java, libraries).setup().get()
        val web = find(page.window.decorView) { it is WebView } as WebView
        assertEquals("file:///android_asset/acknowledgements.html", shadowOf(web).lastLoadedUrl)
        // The asset must exist and hold text, so the loaded page is not empty.
        assertTrue(app.assets.open("acknowledgements.html").reader().readText().isNotBlank())
    }

    @Test
    fun bottomBarTabsShowHomeKeyboardAndSettingsAndTheExtrasChooseTheStart() {
        val home = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.createIntent(app)).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The nav host's primary navigation fragment is the tab currently shown.
        fun shown() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown() is HomeFragment)
        // The action bar is hidden on home. After each tab click it must be showing exactly when
        // the settings tab is selected.
        assertFalse(home.supportActionBar!!.isShowing)
        // The order keyboard, settings, home makes the loop end on home, which also checks a
        // return to the first tab.
        for ((tab, type) in listOf(R.id.navigation_keyboard to KeyboardOverviewFragment::class.java, R.id.navigation_settings to SettingsFragment::class.java, R.id.navigation_home to HomeFragment::class.java)) {
            home.findViewById<BottomNavigationView>(R.id.nav_view)!!.findViewById<View>(tab)!!.performClick()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertEquals(type, shown().javaClass)
            assertEquals(tab, home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId)
            assertEquals(tab == R.id.navigation_settings, home.supportActionBar!!.isShowing)
        }

        // The settings intent opens the activity with the settings tab already selected.
        val settings = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.createSettingsIntent(app)).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(R.id.navigation_settings, settings.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId)

        // The home target's extras carry text and a cursor position, and the home screen must show
        // the text in a TextView.
        val text = NavigationActivity.createIntent(app).putExtra("navigation_target", NavigationActivity.NavigationTarget.HOME)
            .putExtra("input_text", "Their is a cat").putExtra("cursor_position", 5)
        val editor = Robolectric.buildActivity(NavigationActivity::class.java, text).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(find(editor.window.decorView) { it is TextView && it.text.toString() == "Their is a cat" } != null)
    }
}
