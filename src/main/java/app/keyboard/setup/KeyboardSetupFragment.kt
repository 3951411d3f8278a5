/*
 * Drives the keyboard setup screen. It reads whether this keyboard is the default input method,
 * only enabled, or neither, hands that state to KeyboardSetupViewModel and renders the UI state
 * that comes back. The primary button branches on the same three states: finish, open the input
 * method picker, or start the enable flow, which schedules background work and opens the system
 * input method settings. While the fragment is resumed, a receiver for input method changes
 * re-reads the state, so returning from settings updates the screen. onResume also cancels pending
 * reminder work and notifications, and onPause unregisters the receiver.
 */
package app.keyboard.setup

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.android.isDefaultInputMethod
import app.android.isInputMethodEnabled
import app.android.showInputMethodPicker2
import app.base.BaseFragment
import app.base.BaseViewModel
import com.bumptech.glide.Glide
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.keyboard.emoji.AddKeyboardOverlayWorker
import com.cynolor.grammatica.android.shared.EnableKeyboardService
import com.cynolor.grammatica.android.shared.EngagementNotificationWorker
import com.cynolor.grammatica.android.shared.PrivacyNotificationWorker
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KeyboardSetupFragment : BaseFragment(R.layout.fragment_keyboard_setup) {
    private val binding: app.binding.KeyboardSetupBinding get() = binding()


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created through the injected factory on first access, which happens in onViewCreated, so
     * injection has to be done by then.
     */
    private val viewModel: KeyboardSetupViewModel by viewModels { viewModelFactory }
    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Lazy, so the same receiver instance is registered in onResume and unregistered in onPause.
     */
    private val receiver = lazy { KeyboardChangeReceiver() }

    /**
     * Built once per fragment instance, so every startEnableFlow call enqueues this same request;
     * it falls back to regular work when the expedited quota is used up.
     */
    private val enableKeyboardWorkRequest = OneTimeWorkRequest.Builder(EnableKeyboardService::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .build()

    override val title: String? get() = null

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(receiver.value)
    }

    override fun onResume() {
        super.onResume()
        // Without a context the method returns here, skipping the receiver registration below.
        // Cancelling the "notificationWork" tag drops the privacy and engagement reminders from
        // startEnableFlow once the user is back on this screen.
        WorkManager.getInstance(context ?: return).cancelAllWorkByTag("notificationWork")
        // Clears every notification this app has posted, not only the reminders.
        NotificationManagerCompat.from(context ?: return).cancelAll()

        val keyboardChangeIntentFilter = IntentFilter("android.intent.action.INPUT_METHOD_CHANGED")
        // Registered only while resumed, so state changes reach the view model only while the
        // screen is in front.
        context?.registerReceiver(receiver.value, keyboardChangeIntentFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInstructionGif()
        observeViewModel()

        binding.primaryButton.setOnClickListener(::onPrimaryButtonClick)
        // The skip button starts hidden; its click sets a cancelled result before closing.
        binding.secondaryButton.isVisible = false
        binding.secondaryButton.setOnClickListener(::onSkipClick)
    }

    private fun observeViewModel() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            renderSetupUi(uiState)
        }

        viewModel.setupCompleteEvent.observe(viewLifecycleOwner) { completeSetup() }

        viewModel.installedEvent.observe(viewLifecycleOwner) {
            // Waits 1000 ms on the main looper after the view model reports INSTALLED, then shows
            // the input method picker.
            Handler(Looper.getMainLooper()).postDelayed({
                openInputMethodSwitcher()
            }, 1000)
        }
    }

    private fun onPrimaryButtonClick(view: View) {
        val activity = activity ?: return

        // For example, a keyboard that is enabled but not the default yields INSTALLED and opens
        // the picker rather than settings.
        when (activity.getInstallState()) {
            KeyboardInstallState.ENABLED -> completeSetup()
            KeyboardInstallState.INSTALLED -> openInputMethodSwitcher()
            else -> startEnableFlow()
        }
    }

    /** The keyboard is enabled and chosen: setup ends with RESULT_OK. */
    private fun completeSetup() {
        activity?.setResult(Activity.RESULT_OK)
        close()
    }

    private fun closeSetup() = close()

    private fun onSkipClick(view: View) {
        activity?.let { activity ->
            val data = Intent().apply {
                // Sent with RESULT_CANCELED so the caller can tell a skip from a completed setup.
                putExtra("openHomeScreen", true)
            }
            activity.setResult(Activity.RESULT_CANCELED, data)
        }
        closeSetup()
    }

    private fun startEnableFlow() {
        // Overlay work runs after 1 s, the privacy reminder after 10 s and the engagement reminder
        // after 600000 ms (10 minutes), then the settings screen opens.
        enqueueOverlayWork()
        enqueueNotificationWork(
            "privacy_notification",
            123456,
            10000,
            PrivacyNotificationWorker::class.java,
        )
        enqueueNotificationWork(
            "engagement_notification",
            12345,
            600_000,
            EngagementNotificationWorker::class.java,
        )

        context?.let { WorkManager.getInstance(it).enqueue(enableKeyboardWorkRequest) }
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    /**
     * The default check comes first because a default input method is also enabled; reversing the
     * order would never yield ENABLED.
     */
    private fun FragmentActivity.getInstallState(): KeyboardInstallState = when {
        isDefaultInputMethod() -> KeyboardInstallState.ENABLED
        isInputMethodEnabled() -> KeyboardInstallState.INSTALLED
        else -> KeyboardInstallState.NOT_INSTALLED
    }

    private fun setupInstructionGif() {
        // Supplies the first UI state, since the view model only emits after setInstallState.
        activity?.let { viewModel.setInstallState(it.getInstallState()) }

        // The dimension in pixels is truncated to Int, as RoundedCorners takes an integer radius.
        val radius = resources.getDimension(R.dimen.gif_rounded_corner_radius).toInt()
        Glide.with(this)
            .asGif()
            .load(R.raw.onboarding_enable_keyboard)
            .transform(RoundedCorners(radius))
            .into(binding.endIcon)
    }

    private fun enqueueNotificationWork(
        tag: String,
        value: Int,
        delay: Long,
        worker: Class<out ListenableWorker>,
    ) {
        // The input data holds one int stored under the tag string as its key.
        val data = Data.Builder()
            .putInt(tag, value)
            .build()
        val work = OneTimeWorkRequest.Builder(worker)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag("notificationWork")
            .build()
        WorkManager.getInstance(context ?: return).enqueue(work)
    }

    private fun enqueueOverlayWork() {
        val data = Data.Builder()
            .putInt("overlay", 1234)
            .build()
        val work = OneTimeWorkRequest.Builder(AddKeyboardOverlayWorker::class.java)
            .setInitialDelay(1000, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag("overlay")
            .build()
        WorkManager.getInstance(context ?: return).enqueue(work)
    }

    private fun openInputMethodSwitcher() {
        activity?.showInputMethodPicker2()
    }

    private fun renderSetupUi(uiState: KeyboardSetupUi) {
        // A null subtitle or description keeps whatever text the view already shows; the
        // description is written into titleView.
        uiState.subtitle?.let { binding.subtitleView.text = getString(it) }
        uiState.description?.let { binding.titleView.text = getString(it) }
        binding.primaryButton.text = getString(uiState.buttonText)
        binding.endIcon.isVisible = uiState.instructionAnimationVisible
    }

    inner class KeyboardChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("android.intent.action.INPUT_METHOD_CHANGED" == intent.action) {
                // Every input method change re-reads the state, which may close the screen or fire
                // installedEvent again.
                activity?.let { viewModel.setInstallState(it.getInstallState()) }
            }
        }
    }

    companion object {
        fun create(): KeyboardSetupFragment = KeyboardSetupFragment()
    }
}
