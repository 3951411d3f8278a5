package app.keyboard.setup

import android.app.Application
import app.base.BaseViewModel
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.R

class KeyboardSetupViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val uiState: SingleLiveEvent<KeyboardSetupUi> = SingleLiveEvent()

    @JvmField
    val installedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    /** The keyboard is set up; the screen reports success and closes. */
    @JvmField
    val setupCompleteEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    fun markSetupComplete() {
        setupCompleteEvent.value = Unit
    }

    /**
     * Called with the system's current state; states other than these three leave the UI as it is.
     */
    fun setInstallState(keyboardInstallState: KeyboardInstallState) {
        when (keyboardInstallState) {
            KeyboardInstallState.NOT_INSTALLED -> {
                uiState.value = KeyboardSetupUi(
                    subtitle = R.string.set_up_typeright_keyboard,
                    description = R.string.enable_typeright_keyboard_in_your_keyboard_settings_this_will_authorize_it_to_run_on_your_device,
                    buttonText = R.string.add_typeright_keyboard,
                    instructionAnimationVisible = true,
                )
            }
            KeyboardInstallState.INSTALLED -> {
                // Sent before the new UI state so the fragment can schedule the input method
                // picker.
                installedEvent.dispatchValue(Unit)
                uiState.value = KeyboardSetupUi(
                    subtitle = R.string.switch_to_typeright_keyboard,
                    description = R.string.select_typeright_keyboard_as_your_active_text_input_method,
                    buttonText = R.string.switch_input_method,
                    instructionAnimationVisible = false,
                )
            }
            // The keyboard is already the default input method, so no setup UI is emitted.
            KeyboardInstallState.ENABLED -> {
                markSetupComplete()
            }
            else -> Unit
        }
    }
}
