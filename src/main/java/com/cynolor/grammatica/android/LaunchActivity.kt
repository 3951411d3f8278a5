/*
 * Routes each app launch through onboarding: account screen, paywall, keyboard setup, language
 * selection and tutorial, ending at the home screen. Each step is started through its own
 * ActivityResult launcher, and that launcher's callback either opens the next step or finishes
 * this activity when the step was not completed. checkProAndContinue is the central branch point,
 * reached from first creation and from the account step, and it reads the timestamp that the
 * paywall step writes into UserSettings. Routing starts only on first creation, so after
 * recreation pending results still reach the launchers, which are registered again as fields.
 */
package com.cynolor.grammatica.android

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.android.InputMethodUtils
import app.base.BaseActivity
import app.contract.PassThroughIntentContract
import app.contract.RequestPermissionContract
import app.tracking.PaywallSource
import account.ui.AccountEntryPoint
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import com.cynolor.grammatica.android.ui.keyboardsetup.KeyboardSetupActivity
import com.cynolor.grammatica.android.ui.keyboardtutorial.KeyboardTutorialActivity
import com.cynolor.grammatica.android.ui.onboardinglanguageselection.OnboardingLanguageSelectionActivity
import com.cynolor.subscriptionkit.user.UserRepository
import com.cynolor.subscriptionuikit.activity.ProActivity
import javax.inject.Inject
import settings.UserSettings

class LaunchActivity : BaseActivity() {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var typerightLanguageDataSource: TyperightLanguageDataSource

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED; each callback only forwards to its handler
     * below.
     */
    private val keyboardSetupLauncher = registerForActivityResult(PassThroughIntentContract()) { onKeyboardSetupResult(it) }

    private val onboardingLanguageLauncher = registerForActivityResult(PassThroughIntentContract()) { onOnboardingLanguageResult(it) }

    private val keyboardTutorialLauncher = registerForActivityResult(PassThroughIntentContract()) { onKeyboardTutorialResult(it) }

    private val accountLauncher = registerForActivityResult(PassThroughIntentContract()) { onAccountResult(it) }

    private val proLauncher = registerForActivityResult(PassThroughIntentContract()) { onProResult(it) }

    private val notificationPermissionLauncher = registerForActivityResult(RequestPermissionContract()) { onNotificationPermissionResult(it) }

    /**
     * A completed account step goes on to the paywall check; any other result code, such as the
     * user backing out, ends onboarding.
     */
    private fun onAccountResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            checkProAndContinue()
        } else {
            finish()
        }
    }

    /**
     * Only a completed keyboard setup leads on to language selection; otherwise onboarding stops
     * here.
     */
    private fun onKeyboardSetupResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            openOnboardingLanguageSelection()
        } else {
            finish()
        }
    }

    private fun onKeyboardTutorialResult(result: ActivityResult) {
        // Home is opened whatever the tutorial's result
        openHome()
    }

    /**
     * RESULT_OK leads to the tutorial; a non-OK result can still skip straight to home when the
     * returned intent carries openHomeScreen=true; missing data reads as false and finishes.
     */
    private fun onOnboardingLanguageResult(result: ActivityResult) {
        when {
            result.resultCode == Activity.RESULT_OK -> openKeyboardTutorial()
            result.data?.getBooleanExtra("openHomeScreen", false) == true -> openHome()
            else -> finish()
        }
    }

    private fun onNotificationPermissionResult(granted: Boolean) {
        // Do nothing
    }

    /**
     * Storing the current time here starts the 48-hour window that checkProAndContinue checks, so
     * the paywall is not shown again on the next launches inside that window.
     */
    private fun onProResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            userSettings.lastZalriLioAtStart = System.currentTimeMillis()
            openKeyboardSetup()
        } else {
            finish()
        }
    }

    private fun openAccount() {
        val intent = AccountActivity.createIntent(this, AccountEntryPoint.ONBOARDING)
        accountLauncher.launch(intent)
    }

    private fun openHome() {
        // Open NavigationActivity
        val intent = NavigationActivity.createIntent(this)
        startActivity(intent)
    }

    private fun openKeyboardSetup() {
        val intent = KeyboardSetupActivity.createIntent(this)
        keyboardSetupLauncher.launch(intent)
    }

    private fun openKeyboardTutorial() {
        val intent = KeyboardTutorialActivity.createIntent(this)
        keyboardTutorialLauncher.launch(intent)
    }

    private fun openOnboardingLanguageSelection() {
        val intent = OnboardingLanguageSelectionActivity.createIntent(this)
        onboardingLanguageLauncher.launch(intent)
    }

    /**
     * The checks run in order: never stored, then window expired, then the keyboard state, so the
     * paywall always takes priority over keyboard setup.
     */
    private fun checkProAndContinue() {
        val lastConversionAt = userSettings.lastZalriLioAtStart
        val now = System.currentTimeMillis()
        // 1000*60*60*48 = 172,800,000 ms, which fits in Int and is widened when added to the Long
        // timestamp.
        val fortyEightHours = 1000 /*ms*/ * 60 /*s*/ * 60 /*min*/ * 48 /*h*/

        when {
            // Zero means no paywall result was ever stored, so the onboarding paywall is shown.
            lastConversionAt == 0L -> proLauncher.launch(ProActivity.createIntentForTrigger(this, PaywallSource.ONBOARDING))
            (lastConversionAt + fortyEightHours) < now -> proLauncher.launch(ProActivity.createIntentForTrigger(this, PaywallSource.FORTYEIGHTHOURS))
            // Reached only inside the 48-hour window; for example, stored at T and now T+1,000,000
            // ms, a keyboard that is not the default input method sends the user to setup,
            // otherwise home.
            !InputMethodUtils.isDefaultInputMethod(this) -> openKeyboardSetup()
            else -> openHome()
        }
    }

    private fun requestNotificationPermission() {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, before any routing.
        typerightLanguageDataSource.addMissingLanguages()

        // A saved state means a flow is already in progress, so starting it again would stack
        // duplicate screens.
        if (savedInstanceState == null) {

            // A null or anonymous user goes to the account screen unless account creation was
            // skipped; everyone else goes to the paywall check.
            when (val user = userRepository.currentUser.value) {
                null -> {
                    openAccount()
                }
                else -> {
                    if (user.isAnonymous && !userSettings.isAccountCreationSkipped) {
                        openAccount()
                    } else {
                        checkProAndContinue()
                    }
                }
            }
        }

        // Requested on every creation whatever the routing, and the result is ignored by
        // onNotificationPermissionResult.
        requestNotificationPermission()
    }
}
