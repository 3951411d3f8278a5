/*
 * Checks that a fresh start lands on AccountActivity and that the screen offers both email sign-up
 * and skip.
 */
package start

import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A new user's start: MainApplication, then LaunchActivity routes to the account welcome screen. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class AppStartTest {

    @Test
    fun newUserStartsOnTheAccountWelcomeScreen() {
        val screen = AppStart.launch()

        assertTrue(screen is AccountActivity)
        val texts = AppStart.describe(screen)
        // The describe output is the failure message, so a mismatch prints the whole screen. The
        // skip label is read through R.string, so the check follows the resource rather than a
        // fixed text.
        assertTrue(texts, texts.contains("Sign up with email") && texts.contains(screen.getString(R.string.skip)))
    }
}
