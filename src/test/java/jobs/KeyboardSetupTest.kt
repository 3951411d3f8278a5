/*
 * Drives the keyboard setup screen through a new user's path. The add button opens the system
 * input method settings and schedules workers. The overlay worker then shows its overlay, and the
 * enable worker relaunches the app once the keyboard is enabled. Two input-method-changed
 * broadcasts move the screen to the switch step and then finish it. Workers are run directly
 * through the app's worker factory rather than by WorkManager's scheduler, so their effects can be
 * checked as soon as doWork returns. Started activities are read from the shadow application in
 * the order the code started them.
 */
package jobs

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import com.cynolor.grammatica.android.shared.PrivacyNotificationWorker
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.testing.TestListenableWorkerBuilder
import com.cynolor.grammatica.android.shared.EnableKeyboardService
import kotlinx.coroutines.runBlocking
import androidx.work.WorkManager
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.keyboard.emoji.AddKeyboardOverlayActivity
import com.cynolor.grammatica.android.keyboard.emoji.AddKeyboardOverlayWorker
import com.cynolor.grammatica.android.ui.keyboardsetup.KeyboardSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** Add the keyboard from the setup screen (the overlay shows over the settings); once enabled and chosen, setup ends with RESULT_OK. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class KeyboardSetupTest {

    /**
     * A getter, so each use reads the running test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so the default input method belongs to another package until a test
     * sets this app's id.
     */
    @Before
    fun deviceKeyboard() {
        // a phone always has a default keyboard: the system's own
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
    }


    /**
     * Names this app's service by package and class; its id is what the test writes as the default
     * input method to mark it chosen.
     */
    private fun ourKeyboard() = InputMethodInfo(context.packageName, "com.cynolor.grammatica.android.keyboard.TyperightLatinIME", "Keyboard", null)

    @Test
    fun addKeyboardSchedulesTheWorkersOpensSettingsAndChoosingItCompletesSetup() {
        val setup = Robolectric.buildActivity(KeyboardSetupActivity::class.java, KeyboardSetupActivity.createIntent(context)).setup()
        // Runs what setup posted to the main looper before the button's text is read.
        ShadowLooper.idleMainLooper()
        val activity = setup.get()
        val button = activity.findViewById<TextView>(R.id.btn_keyboard_setup)!!
        assertEquals(activity.getString(R.string.add_typeright_keyboard), button.text.toString())

        button.performClick()
        ShadowLooper.idleMainLooper()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, app.nextStartedActivity.action)
        val work = WorkManager.getInstance(context)
        // Only ENQUEUED notification work is counted, while the overlay work is counted in any
        // state.
        assertEquals(2, work.getWorkInfosByTag("notificationWork").get().count { it.state == WorkInfo.State.ENQUEUED })
        assertEquals(1, work.getWorkInfosByTag("overlay").get().size)

        // a second later the overlay worker shows the enable-keyboard overlay over the settings; it closes after five seconds
        val overlayResult = runBlocking {
            // doWork is called directly inside runBlocking, so WorkManager's one-second delay
            // before the overlay is not waited for.
            TestListenableWorkerBuilder<AddKeyboardOverlayWorker>(context)
                .setWorkerFactory((context as MainApplication).workerFactory).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), overlayResult)
        // The overlay activity is built from the intent the worker started.
        val overlay = Robolectric.buildActivity(AddKeyboardOverlayActivity::class.java, app.nextStartedActivity).setup().get()
        assertTrue(overlay.findViewById<View>(R.id.onboarding_enable_keyboard_imageview)!!.isShown)
        // The overlay window sits at the bottom of the screen with a y offset of 0.
        assertEquals(0 to Gravity.BOTTOM, overlay.window.attributes.let { it.y to it.gravity })
        // Advances the looper five seconds, the overlay's time on screen, after which it must be
        // finishing.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(overlay.isFinishing)

        // the user enables the keyboard in the system settings: the waiting worker returns to LaunchActivity
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This app's input method is marked enabled before the enable worker runs, so the worker
        // finds the keyboard enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(ourKeyboard()))
        // the worker waiting for it, as WorkManager runs it (through the app's worker factory), returns to LaunchActivity
        val result = runBlocking {
            TestListenableWorkerBuilder<EnableKeyboardService>(context)
                .setWorkerFactory((context as MainApplication).workerFactory).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), result)
        val relaunch = app.nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, relaunch.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK removes the task's existing activities, so LaunchActivity
        // starts over.
        assertTrue(relaunch!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // the system tells of the change: the screen asks to switch the input method
        context.sendBroadcast(Intent("android.intent.action.INPUT_METHOD_CHANGED"))
        // After the first broadcast the keyboard is enabled but not the default, so the button
        // asks to switch.
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.switch_input_method), button.text.toString())
        // Making this app's id the default and broadcasting again is what finishes setup with
        // RESULT_OK.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ourKeyboard().id)
        context.sendBroadcast(Intent("android.intent.action.INPUT_METHOD_CHANGED"))
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun skipReturnsCancelledAskingForHome() {
        val activity = Robolectric.buildActivity(KeyboardSetupActivity::class.java, KeyboardSetupActivity.createIntent(context)).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<TextView>(R.id.btn_skip_keyboard_setup)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // getBooleanExtra falls back to false, so the assertion holds only if the screen set the
        // extra to true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("openHomeScreen", false))
    }

    @Test
    fun privacyNoticeIsPostedOnTheAppsChannel() {
        val worker = TestListenableWorkerBuilder<PrivacyNotificationWorker>(context)
            .setWorkerFactory((context as MainApplication).workerFactory).build()
        // The cast reaches CoroutineWorker's suspending doWork, which runBlocking calls on the
        // test thread.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as androidx.work.CoroutineWorker).doWork() })
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Looked up by the id the worker posts the notification under.
        val posted = shadowOf(manager).getNotification(123456)
        assertEquals("grammatica_channel", posted.channelId)
        assertEquals(context.getString(R.string.privacy_is_important), posted.extras.getString(Notification.EXTRA_TITLE))
        // The channel must exist as well, since Android drops notifications posted to a missing
        // channel from API 26 onward.
        assertTrue(manager.getNotificationChannel("grammatica_channel") != null)
    }
}
