/*
 * Drives the profile screens of a signed-in account through the UI and checks the results against
 * the in-process backend that Host exposes. Each test starts from profile(), which signs in with
 * Google on the welcome screen and builds ProfileActivity. editProfile() and deletion() then tap
 * further into its fragment container. Taps, typing and dialog answers go through Screens, which
 * idles the main looper after each one. Server-side effects are awaited with Host.waitFor, which
 * polls the backend's log of served requests or its stored users.
 */
package jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Switch
import app.account.AccountDeletionFragment
import app.account.EditProfileFragment
import backend.Subscriptions
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.cynolor.grammatica.android.ui.profile.ProfileActivity
import com.google.android.material.textfield.TextInputLayout
import jobs.subscription.PlayServicesDevice
import jobs.Screens.answer
import jobs.Screens.dialog
import jobs.Screens.message
import jobs.Screens.shown
import jobs.Screens.tap
import jobs.Screens.title
import jobs.Screens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRunner
import start.AppStart
import start.DeviceApplication
import start.GoogleAccountPicker
import start.Host
import java.io.File

/** The profile jobs of a signed-in user: view, sign out, edit email and avatar, newsletter, delete. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class, PlayServicesDevice::class])
class ProfileJobsTest {

    /**
     * The Google account's address. The edit form shows it after profile()'s sign-in, and the
     * deletion form accepts only this address.
     */
    private val email = "google.user@example.com"

    /** Signs in with Google from the welcome screen, then opens the profile as the settings do. */
    private fun profile(): ProfileActivity {
        val welcome = AppStart.launch()
        tap(welcome, "Continue with Google")
        GoogleAccountPicker.pick(welcome)
        // The email-promotions question is the first sign that the sign-in has finished. It is
        // dismissed so that dialog(), which returns only a showing dialog, yields the next dialog
        // and not this one.
        Host.waitFor("the sign-in") { title(dialog()) == welcome.getString(R.string.do_you_want_to_receive_email_promotions) }
        dialog()!!.dismiss()
        // setup() takes the activity through create, start and resume, and the intent is built
        // from the welcome screen.
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(welcome)).setup().get()
        // Runs what the new screen posted to the main looper, so its content is in place before a
        // test reads it.
        Screens.idle()
        return screen
    }

    private fun editProfile(): ProfileActivity {
        val screen = profile()
        tap(screen, screen.getString(R.string.your_profile))
        assertTrue(shown(screen) is EditProfileFragment)
        return screen
    }

    /**
     * Mode 0 is private mode. Two or more stored entries count as signed in, and sign-out and
     * deletion must leave fewer.
     */
    private fun tokensStored(activity: Activity) =
        activity.getSharedPreferences("http_access_token_store_preferences", 0).all.size >= 2

    @Test
    fun profileShowsTheAccountAndSignsOut() {
        val screen = profile()
        // The screen's text doubles as the assertion message, so a failure shows what was on
        // screen.
        val texts = AppStart.describe(screen)
        assertTrue(texts, texts.contains(screen.getString(R.string.your_account_allows_you_to_create_your_personal_dictionary_and_sync_it_across_all_your_devices)))

        tap(screen, "Log out")
        assertFalse(tokensStored(screen))
        // Sign-out starts NavigationActivity through the application, so the application's shadow
        // holds the intent.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, next.component?.className)
    }

    @Test
    fun editEmailIsSentAndStored() {
        val screen = editProfile()
        // single() fails unless the form shows exactly one visible text field.
        val field = Screens.views(shown(screen).requireView()).filterIsInstance<android.widget.EditText>().single()
        assertEquals(email, field.text.toString())
        // The field is typed into only after the edit menu item is chosen, and confirm then sends
        // the change.
        shadowOf(screen).clickMenuItem(R.id.edit)
        type(shown(screen), "ann.lee@example.com")
        shadowOf(screen).clickMenuItem(R.id.confirm)
        // The update is awaited in the backend's served-request log, recorded as method and path
        // for user 1.
        Host.waitFor("the update") { Host.backend.served.contains("PUT /accounts/v4/users/1") }
        assertEquals("ann.lee@example.com", Host.backend.accounts.users().single().email)
    }

    @Test
    fun editEmailErrorsShowTheMessage() {
        val screen = editProfile()
        // An invalid address is dropped by User: nothing changed, nothing sent
        shadowOf(screen).clickMenuItem(R.id.edit)
        // An address with no dot after the @ is rejected on the device, so confirming ends in a
        // local message.
        type(shown(screen), "ann.lee@example")
        shadowOf(screen).clickMenuItem(R.id.confirm)
        Host.waitFor("the local error") { message(dialog()) == "There are no changed user values" }
        // No PUT to any path reached the backend.
        assertFalse(Host.backend.served.any { it.startsWith("PUT") })
        // Dismissed so the next wait sees the server's dialog rather than this one.
        dialog()!!.dismiss()

        // The server refuses an address another account has: its message is shown
        AccountJobsTest.existingAccount("taken@example.com", "longpassword1")
        shadowOf(screen).clickMenuItem(R.id.edit)
        type(shown(screen), "taken@example.com")
        shadowOf(screen).clickMenuItem(R.id.confirm)
        Host.waitFor("the server's error") { message(dialog()) == "This email address is already used by another account" }
        // The signed-in account, the first the backend holds, keeps its Google address.
        assertEquals(email, Host.backend.accounts.users().first().email)
    }

    @Test
    fun avatarFromThePhotoLibraryIsUploaded() {
        val screen = editProfile()
        tap(screen, "Change photo")
        // The photo dialog has its own window, so its chooser button is found through the latest
        // dialog rather than the activity's views. Clicking it starts an activity for a result.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.open_app_chooser)!!.performClick()
        val picked = File(screen.cacheDir, "picked.png")
        // A 300 × 300 PNG written to the cache is the photo the chooser returns.
        picked.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(screen).nextStartedActivityForResult
        // The chooser's answer is given by hand: RESULT_OK with the file's URI as data, delivered
        // against the captured request.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The upload counts as done once the backend's stored avatar has a size above zero.
        Host.waitFor("the upload") { Host.backend.accounts.users().single().avatarSize > 0 }
    }

    @Test
    fun newsletterSwitchSubscribesAndUnsubscribes() {
        val screen = editProfile()
        // single() needs exactly one visible Switch. The clicks below go to its parent, the row a
        // user taps.
        val switch = Screens.views(shown(screen).requireView()).filterIsInstance<Switch>().single()
        (switch.parent as android.view.View).performClick()
        Screens.idle()
        // Subscribing asks for confirmation first, and the positive button accepts.
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.waitFor("the subscription") { Host.backend.accounts.users().single().newsletter == "SUBSCRIBED" }
        // The checked state is polled as well, since it changes after the subscription request
        // rather than at the click.
        Host.waitFor("the switch") { switch.isChecked }
        (switch.parent as android.view.View).performClick()
        // The second row click unsubscribes with no confirmation dialog in between, and the wait
        // looks for the DELETE on the newsletter path.
        Host.waitFor("the unsubscription") { Host.backend.served.contains("DELETE /accounts/v4/users/1/newsletter") }
        assertEquals("NOT_SUBSCRIBED", Host.backend.accounts.users().single().newsletter)
    }

    private fun deletion(): ProfileActivity {
        val screen = editProfile()
        // The delete-account row of the edit form opens the deletion fragment in the same
        // container.
        tap(screen, screen.getString(R.string.delete_account))
        assertTrue(shown(screen) is AccountDeletionFragment)
        return screen
    }

    @Test
    fun deleteAccountWithTheTypedEmail() {
        val screen = deletion()
        type(shown(screen), email)
        // The form's button has the same text as the row. tap prefers an exact, clickable match
        // among the visible views.
        tap(screen, screen.getString(R.string.delete_account))
        // This answer confirms the deletion. After success, a second positive answer closes the
        // success dialog, and the stored tokens must be gone by then.
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.waitFor("the success dialog") { title(dialog()) == screen.getString(R.string.account_deletion_successful) }
        assertTrue(Host.backend.accounts.users().isEmpty())
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertFalse(tokensStored(screen))
    }

    @Test
    fun deleteAccountRules() {
        val screen = deletion()
        val form = shown(screen)
        type(form, "someone.else@example.com")
        tap(screen, screen.getString(R.string.delete_account))
        // The form's only visible TextInputLayout carries the mismatch error.
        val layout = Screens.views(form.requireView()).filterIsInstance<TextInputLayout>().single()
        assertEquals(screen.getString(R.string.the_email_doesnt_match_your_account), layout.error?.toString())

        // A cancelled subscription still running: the server answers 412 until its loss is accepted
        Host.backend.accounts.attachLicenses(1, listOf(license(screen, autoRenewing = false)))
        // Retyping the account's own address passes the local check, so the request reaches the
        // server.
        type(form, email)
        tap(screen, screen.getString(R.string.delete_account))
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.waitFor("the active-subscription dialog") { title(dialog()) == screen.getString(R.string.active_subscription) }
        // The refused deletion leaves the single account in place.
        assertEquals(1, Host.backend.accounts.users().size)
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Accepting the active-subscription dialog starts a view intent for the account's
        // subscription page.
        assertEquals("https://accounts.site.example/user/subscription", shadowOf(screen).nextStartedActivity.dataString)

        // The next attempt shows the unused-portion dialog instead. Accepting it lets the deletion
        // through and leaves no accounts.
        tap(screen, screen.getString(R.string.delete_account))
        Host.waitFor("the unused-portion dialog") { title(dialog()) == screen.getString(R.string.unused_subscription_portion) }
        answer(dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.waitFor("the success dialog") { title(dialog()) == screen.getString(R.string.account_deletion_successful) }
        assertTrue(Host.backend.accounts.users().isEmpty())
    }

    private fun license(activity: Activity, autoRenewing: Boolean): Subscriptions.License {
        // Builds a monthly licence for this app's package. The last timestamp is 30 × 86,400,000
        // ms = 2,592,000,000 ms after now, thirty days ahead, and autoRenewing sets whether it
        // renews.
        val now = System.currentTimeMillis()
        return Subscriptions.License("token-1", "io.grammatica.android.plus.01m", activity.packageName, "GPA.1", 1,
            now, now, now + 30 * 86_400_000L, false, autoRenewing, null)
    }

    @Test
    fun profileOfAPlusUserShowsPlusAndExpiry() {
        // The account exists before launch, so this test signs in with email and password instead
        // of Google. It is the backend's user 1, to which the licence is attached before sign-in.
        AccountJobsTest.existingAccount("ann.lee@example.com", "longpassword1")
        val welcome = AppStart.launch()
        val license = license(welcome, autoRenewing = true)
        Host.backend.accounts.attachLicenses(1, listOf(license))
        tap(welcome, "Already have an account?")
        // type fills the sign-in form's fields in order: email, then password.
        type(shown(welcome), "ann.lee@example.com", "longpassword1")
        tap(welcome, welcome.getString(R.string.sign_in))
        Host.waitFor("the sign-in") { title(dialog()) == welcome.getString(R.string.do_you_want_to_receive_email_promotions) }
        dialog()!!.dismiss()
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.newIntent(welcome)).setup().get()
        Screens.idle()

        val texts = AppStart.describe(screen)
        // Formatted in the default locale's medium date style, which is the text the screen must
        // contain.
        val expiry = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(license.expiresMs))
        assertTrue(texts, texts.contains(screen.getString(R.string.valid_through_xyz, expiry)))
        assertTrue(texts, texts.contains(screen.getString(R.string.manage_subscriptions)))
    }
}
