/*
 * Drives the keyboard setup screen from the keyboard's install state. updateKeyboardState is the
 * entry point: an enabled keyboard gets the enabled setup card, and otherwise applyKeyboardState
 * picks card parameters and visibility flags for each KeyboardInstallState. The enabled flag it
 * stores decides which event onSetupClicked emits. The tutorial and dismiss methods only forward
 * user actions as events, and close also clears the tutorial request in UserSettings first.
 */
package keyboardsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.keyboard.setup.KeyboardInstallState
import app.review.ResourceHelper
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import settings.UserSettings

class KeyboardSettingsViewModel(private val colorResourceProvider: ResourceHelper,
                                private val userSettings: UserSettings,
                                private val typerightLanguageDataSource: TyperightLanguageDataSource) : ViewModel() {
  /**
   * Holds the last enabled value passed to updateKeyboardState. It stays false until then, so an
   * early onSetupClicked emits keyboardNotEnabledEvent.
   */
  internal var keyboardEnabled = false
  val keyboardNotEnabledEvent = SingleLiveEvent<Unit>()
  val showSetupCardEvent = SingleLiveEvent<KeyboardLayoutParams>()
  val startTutorialEvent = SingleLiveEvent<Unit>()
  val dismissTutorialEvent = SingleLiveEvent<Unit>()
  val keyboardEnabledEvent = SingleLiveEvent<Unit>()
  val closeEvent = SingleLiveEvent<Unit>()
  val setupVisibleData = MutableLiveData<Boolean>(false)
  val notInstalledData = MutableLiveData<Boolean>(false)
  val installedData = MutableLiveData<Boolean>(false)
  val enabledData = MutableLiveData<Boolean>(false)

  /**
   * Only sets setupVisibleData; the install flags keep whatever applyKeyboardState last wrote.
   */
  private fun showEnabledState() {
    showSetupCardEvent.setValue(KeyboardLayoutParams(
        keyboardStatusText = R.string.keyboard_up_and_running,
        startTutorialText = R.string.would_you_want_to_see_a_quick_tutorial_on_how_to_use_the_typeright_keyboard,
        descriptionText = R.string.typeright_will_perform_text__grammar_corrections_based_on_the_selected_language_additional_languages_can_be_added_in_settings_anytime,
        footerText = R.string.you_can_view_it_later_in_the_keyboard_tab_anytime,
        keyboardStatusIcon = R.drawable.ic_done,
        keyboardStatusIconTint = colorResourceProvider.resolveColor(R.attr.appColorPositive),
        isStartTutorialButtonEnabled = true))
    setupVisibleData.value = true
  }

  /**
   * Maps each enabled subtype, in the data source's order, to its formatted name plus its dialect
   * key.
   */
  fun getEnabledLanguages(): List<EnabledLanguage> {
    return typerightLanguageDataSource.getEnabledSubtypes()
        .map { typeRightLanguage ->
          EnabledLanguage(typerightLanguageDataSource.getFormattedName(typeRightLanguage.dialectKey), typeRightLanguage.dialectKey)
        }
  }

  /**
   * enabled takes precedence: when enabled is true, the keyboardState argument is ignored.
   */
  fun updateKeyboardState(keyboardState: KeyboardInstallState, enabled: Boolean) {
    keyboardEnabled = enabled

    if (enabled) {
      showEnabledState()
    } else {
      applyKeyboardState(keyboardState)
    }
  }

  fun dismissTutorial() {
    dismissTutorialEvent.dispatchValue(Unit)
  }

  fun startTutorial() {
    startTutorialEvent.dispatchValue(Unit)
  }

  fun onSetupClicked() {
    if (keyboardEnabled) {
      keyboardEnabledEvent.dispatchValue(Unit)
    } else {
      keyboardNotEnabledEvent.dispatchValue(Unit)
    }
  }

  fun close() {
    // The setting is written before closeEvent fires, so observers reacting to the close see the
    // request already cleared.
    userSettings.setKeyboardBuiltInTutorialRequested(false)
    closeEvent.dispatchValue(Unit)
  }

  private fun applyKeyboardState(keyboardState: KeyboardInstallState) {
    // Any state other than the three listed leaves every value unchanged.
    when (keyboardState) {
      KeyboardInstallState.NOT_INSTALLED -> {
        notInstalledData.value = true
        enabledData.value = false
      }
      KeyboardInstallState.INSTALLED -> {
        // Card with the close icon, negative tint, a footer and a disabled tutorial button; here
        // installedData and enabledData both become true while setupVisibleData turns false.
        showSetupCardEvent.setValue(KeyboardLayoutParams(
            keyboardStatusText = R.string.keyboard_not_selected,
            startTutorialText = R.string.would_you_want_to_see_a_quick_tutorial_on_how_to_use_the_typeright_keyboard,
            descriptionText = R.string.languages_can_be_added_or_removed_in_settings_anytime_change_in_settings,
            footerText = R.string.to_use_the_keyboard_and_view_the_tutorial_you_need_to_select_the_keyboard_first_,
            keyboardStatusIcon = R.drawable.ic_close,
            keyboardStatusIconTint = colorResourceProvider.resolveColor(R.attr.appColorNegative),
            isStartTutorialButtonEnabled = false))
        setupVisibleData.value = false
        notInstalledData.value = false
        installedData.value = true
        enabledData.value = true
      }
      KeyboardInstallState.ENABLED -> {
        // footerText is left at its null default, so this card has no footer, and every flag below
        // is set to false.
        showSetupCardEvent.setValue(KeyboardLayoutParams(
            keyboardStatusText = R.string.keyboard_up_and_running,
            startTutorialText = R.string.would_you_want_to_see_a_quick_tutorial_on_how_to_use_the_typeright_keyboard,
            descriptionText = R.string.languages_can_be_added_or_removed_in_settings_anytime_change_in_settings,
            keyboardStatusIcon = R.drawable.ic_done,
            keyboardStatusIconTint = colorResourceProvider.resolveColor(R.attr.appColorPositive),
            isStartTutorialButtonEnabled = true))
        setupVisibleData.value = false
        notInstalledData.value = false
        installedData.value = false
        enabledData.value = false
      }
      else -> {
      }
    }
  }

}
