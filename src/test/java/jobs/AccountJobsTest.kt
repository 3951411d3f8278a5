/*
 * Drives the welcome-screen account flows end to end under Robolectric. Each test launches the app
 * through AppStart and taps controls by their labels through the Screens helpers. It then checks
 * two sides: what the app shows (fragments, dialogs, field errors) and what the backend at
 * Host.backend recorded (users, installations, mails, served requests). Sign-up, email sign-in and
 * Google sign-in all end at the newsletter question, which newsletterQuestion finds by its title,
 * and tokensStored reads the preferences file the tokens go to. Accounts that must already exist
 * are posted to the backend by existingAccount before the app starts, and asynchronous results are
 * polled with Host.waitFor instead of being asserted right after a tap.
 */
package jobs

import account.ui.CreateAccountFragment
import account.ui.ForgotPasswordFragment
import account.ui.SignInFragment
import android.app.Activity
import android.content.DialogInterface
import app.crypto.PasswordHasher
import com.cynolor.subscriptionuikit.activity.ProActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.UserSettings
import start.AppRunner
import start.AppStart
import start.DeviceApplication
import start.GoogleAccountPicker
import start.Host
import java.net.HttpURLConnection
import java.net.URL

/** The account jobs from the welcome screen a new user reaches: skip, sign up, sign in, Google, reset. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class, PlayServicesDevice::class])
class AccountJobsTest {

    /**
     * Returns the open dialog only when its title is the email-promotions question, otherwise
     * null, so a non-null result marks an account flow that has finished and moved on to the
     * newsletter step.
     */
    private fun newsletterQuestion(activity: Activity) =
        dialog()?.takeIf { title(it) == activity.getString(R.string.do_you_want_to_receive_email_promotions) }

    /**
     * Two or more entries in the token preferences file count as tokens stored, so a file holding
     * a single entry still reads as no tokens.
     */
    private fun tokensStored(activity: Activity) =
        activity.getSharedPreferences("http_access_token_store_preferences", 0).all.size >= 2

    companion object {
    /** An account made elsewhere (the website), as the server keeps it. */
    fun existingAccount(email: String, password: String) {
        // Creates the user straight on the server, so the app under test first meets this account
        // through its own requests.
        val connection = URL(Host.backend.url + "/accounts/v4/users").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            // The password goes through PasswordHasher.hash before it is sent, and the body names
            // the web client.
            it.write("""{"email":"$email","password":"${PasswordHasher.hash(password)}","client_id":"web"}""".toByteArray())
        }
        // Reading responseCode sends the request and waits for the reply; any status but 200 makes
        // check throw IllegalStateException, which stops the test before the app is launched.
        check(connection.responseCode == 200)
    }
    }

    /**
     * Opens the sign-in form from the welcome screen and asserts SignInFragment is shown, so the
     * following type and tap calls act on that form.
     */
    private fun signInScreen(): Activity {
        val screen = AppStart.launch()
        tap(screen, "Already have an account?")
        assertTrue(shown(screen) is SignInFragment)
        return screen
    }

    /** A new user signs in with Google from the welcome screen, picks an account and is asked about the newsletter. */
    private fun signedInWithGoogle(): Activity {
        val screen = AppStart.launch()
        tap(screen, "Continue with Google")
        // Answers the account chooser that the tap opened; sign-in then runs asynchronously, which
        // is why the next line polls for the newsletter question.
        GoogleAccountPicker.pick(screen)
        Host.waitFor("the newsletter question") { newsletterQuestion(screen) != null }
        return screen
    }

    @Test
    fun skipStoresTheFlagAndGoesOn() {
        val screen = AppStart.launch()
        tap(screen, screen.getString(R.string.skip))

        // Skipping records the flag in UserSettings and finishes the welcome screen with
        // RESULT_OK; the relaunch below relies on that stored flag.
        assertTrue(UserSettings(screen).accountCreationSkipped)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // The next start goes on past the welcome screen, to the paywall step of the onboarding
        assertTrue(AppStart.launch() is ProActivity)
    }

    @Test
    fun signUpCreatesTheUserStoresTokensAndAsksForNewsletter() {
        val screen = AppStart.launch()
        tap(screen, "Sign up with email")
        type(shown(screen) as CreateAccountFragment, "ann.lee@example.com", "longpassword1")
        tap(screen, screen.getString(R.string.create_account))
        Host.waitFor("the newsletter question") { newsletterQuestion(screen) != null }

        // single() fails unless the backend holds exactly one user, so this also proves that no
        // duplicate was created.
        assertEquals("ann.lee@example.com", Host.backend.accounts.users().single().email)
        assertTrue(tokensStored(screen))
    }

    @Test
    fun signUpFormRules() {
        val screen = AppStart.launch()
        tap(screen, "Sign up with email")
        val form = shown(screen) as CreateAccountFragment
        // Finds the create button among all views of the form by its text, so the checks below can
        // read its enabled state after each edit.
        val create = Screens.views(form.requireView()).first { (it as? android.widget.Button)?.text == screen.getString(R.string.create_account) }

        // An email with no top-level domain keeps the button off even though the password is long
        // enough.
        type(form, "ann.lee@example", "longpassword1")
        assertFalse(create.isEnabled)
        // "short12" has 7 characters, one under the minimum of 8 named in the error text.
        type(form, "ann.lee@example.com", "short12")
        assertFalse(create.isEnabled)
        // Index 1 takes the second TextInputLayout in view order, the one after the email layout,
        // as the password field.
        val passwordLayout = Screens.views(form.requireView()).filterIsInstance<TextInputLayout>()[1]
        assertEquals("Your password requires at least 8 characters", passwordLayout.error?.toString())
        // "longpass" has exactly 8 characters, the smallest accepted length, so the button turns
        // on.
        type(form, "ann.lee@example.com", "longpass")
        assertTrue(create.isEnabled)
        // a field cleared again turns the button off
        type(form, "")
        assertFalse(create.isEnabled)
    }

    @Test
    fun signUpWithATakenEmailShowsTheErrorCode() {
        // The server already holds this email, so the sign-up request is refused and the app puts
        // the HTTP status into its error text.
        existingAccount("ann.lee@example.com", "longpassword1")
        val screen = AppStart.launch()
        tap(screen, "Sign up with email")
        type(shown(screen), "ann.lee@example.com", "longpassword2")
        tap(screen, screen.getString(R.string.create_account))
        Host.waitFor("the error dialog") { title(dialog()) == screen.getString(R.string.error) }

        // The expected message is the format string filled with the status, here "409".
        assertEquals(screen.getString(R.string.creating_user_account_failed_error_code_xyz, "409"), message(dialog()))
        // The count stays at one user, so the refused sign-up left nothing behind.
        assertEquals(1, Host.backend.accounts.users().size)
        assertFalse(tokensStored(screen))
    }

    @Test
    fun signInStoresTokensAndAsksForNewsletter() {
        existingAccount("ann.lee@example.com", "longpassword1")
        val screen = signInScreen()
        type(shown(screen), "ann.lee@example.com", "longpassword1")
        tap(screen, screen.getString(R.string.sign_in))
        Host.waitFor("the newsletter question") { newsletterQuestion(screen) != null }

        assertTrue(tokensStored(screen))
        // After sign-in the app reads the newsletter state of user 1, the only user the backend
        // holds in this test.
        assertTrue(Host.backend.served.contains("GET /accounts/v4/users/1/newsletter"))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStoresNoToken() {
        existingAccount("ann.lee@example.com", "longpassword1")
        val screen = signInScreen()
        val form = shown(screen)
        type(form, "ann.lee@example.com", "longpassword2")
        tap(screen, screen.getString(R.string.sign_in))
        // The wrong-password error lands on the password layout rather than in a dialog, so the
        // wait polls that layout's error.
        val passwordLayout = Screens.views(form.requireView()).filterIsInstance<TextInputLayout>()[1]
        Host.waitFor("the sign-in error") { passwordLayout.error != null }

        assertEquals("Your email address or password is incorrect", passwordLayout.error.toString())
        assertFalse(tokensStored(screen))
        // the password cleared, the sign-in button turns off
        type(form, "ann.lee@example.com", "")
        // Finds the sign-in button by its text and checks that an empty password turns it off.
        assertFalse(Screens.views(form.requireView()).first { (it as? android.widget.Button)?.text == screen.getString(R.string.sign_in) }.isEnabled)
    }

    @Test
    fun googleSignInCreatesTheGoogleUserAndRegistersTheInstallation() {
        val screen = signedInWithGoogle()

        val user = Host.backend.accounts.users().single()
        assertEquals("google.user@example.com", user.email)
        // A set googleSubject shows that the user came from the Google path, not from an email
        // sign-up.
        assertTrue(user.googleSubject != null)
        assertTrue(tokensStored(screen))
        val installation = Host.backend.accounts.installations().single()
        // The user's installation list holds exactly the one installation the backend recorded.
        assertEquals(listOf(installation.id), user.installationIds)
        // The app stores that same installation id in its app id preferences, which ties the
        // device to the server record.
        assertTrue(screen.getSharedPreferences("app_id_preferences", 0).all.values.contains(installation.id))
    }

    @Test
    fun cancelledGooglePickStaysOnTheWelcomeScreenWithoutError() {
        val screen = AppStart.launch()
        tap(screen, "Continue with Google")
        GoogleAccountPicker.cancel(screen)

        // The cancelled pick sends no account request, stores nothing and leaves the activity
        // running.
        assertTrue(Host.backend.accounts.users().isEmpty())
        assertNull(dialog()) // neither the progress nor an error
        assertFalse(tokensStored(screen))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        existingAccount("ann.lee@example.com", "longpassword1")
        val screen = signInScreen()
        tap(screen, screen.getString(R.string.i_forgot_my_password))
        type(shown(screen) as ForgotPasswordFragment, "ann.lee@example.com")
        tap(screen, "Send reset link")
        Host.waitFor("the success dialog") { title(dialog()) == screen.getString(R.string.instructions_sent) }

        // Exactly one reset mail was sent, addressed to the account's email.
        assertEquals("ann.lee@example.com", Host.backend.accounts.mails().single().to)
    }

    @Test
    fun resetForAnUnknownEmailShowsTheHttpError() {
        val screen = signInScreen()
        tap(screen, screen.getString(R.string.i_forgot_my_password))
        type(shown(screen), "nobody@example.com")
        tap(screen, "Send reset link")
        Host.waitFor("the error dialog") { title(dialog()) == screen.getString(R.string.error) }

        // For an unknown email the message is the generic text with the HTTP status appended in
        // parentheses, here " (404)".
        assertEquals(screen.getString(R.string.something_went_wrong) + " (404)", message(dialog()))
        assertTrue(Host.backend.accounts.mails().isEmpty())
    }

    @Test
    fun newsletterConsentAfterSignUp() {
        val screen = signedInWithGoogle()
        // The positive button subscribes; both the server state and the local UserSettings flag
        // update asynchronously, so each is polled.
        answer(newsletterQuestion(screen)!!, DialogInterface.BUTTON_POSITIVE)
        Host.waitFor("the subscription") { Host.backend.accounts.users().single().newsletter == "SUBSCRIBED" }
        Host.waitFor("the stored consent") { UserSettings(screen).emailPromotionsEnabled }
    }

    @Test
    fun newsletterRejectUnsubscribes() {
        val screen = signedInWithGoogle()
        answer(newsletterQuestion(screen)!!, DialogInterface.BUTTON_NEGATIVE)
        // The negative button makes the app send a DELETE for user 1's newsletter; once it is
        // served, the server state and the local flag are both off.
        Host.waitFor("the unsubscription") { Host.backend.served.contains("DELETE /accounts/v4/users/1/newsletter") }
        assertEquals("NOT_SUBSCRIBED", Host.backend.accounts.users().single().newsletter)
        assertFalse(UserSettings(screen).emailPromotionsEnabled)
    }
}
