package jobs

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** J6/J7: home's keyboard tab shows whether the app's keyboard is chosen, and follows the system's change. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class KeyboardOverviewTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    private fun shows(view: View, text: String): Boolean =
        (view.visibility == View.VISIBLE) && ((view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }))

    @Test
    fun keyboardTabShowsNotSelectedThenRunning() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        val ours = InputMethodInfo(app.packageName, "com.cynolor.grammatica.android.keyboard.TyperightLatinIME", "Keyboard", null)
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(listOf(ours))

        val home = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.createIntent(app)).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_keyboard
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val root = home.window.decorView
        assertTrue(start.AppStart.describe(home), shows(root, home.getString(R.string.keyboard_not_selected)))

        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ours.id)
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(start.AppStart.describe(home), shows(root, home.getString(R.string.keyboard_up_and_running)))
    }
}
