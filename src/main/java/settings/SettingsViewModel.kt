package settings

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.android.BitmapUtils
import app.dispatch.AppIdentifiers
import app.dispatch.CoroutineDispatchers
import app.license.LicenseManager
import app.zalrilio.RestorePurchaseActivityProvider
import app.review.ResourceHelper
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.grammatica.android.settings.KeyboardSettings
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserRepository

/**
 * Holds no Context. Clicks become one-shot events, and any work that needs a Context is left to
 * whoever observes them.
 */
class SettingsViewModel(licenseManager: LicenseManager,
                        appIdentifiers: AppIdentifiers,
                        private val supportEmail: FeedbackEmailBuilder,
                        private val restorePurchaseActivityProvider: RestorePurchaseActivityProvider,
                        private val userSettings: UserSettings,
                        private val keyboardSettings: KeyboardSettings,
                        typerightLanguageDataSource: TyperightLanguageDataSource,
                        private val userRepository: UserRepository,
                        private val colorResourceProvider: ResourceHelper,
                        private val coroutineDispatchers: CoroutineDispatchers) : ViewModel() {

    val appIdentifier = appIdentifiers.appVersion

    val licenseLiveData = keyboardSettings.observeLicense()
    val keyboardLanguageLiveData = keyboardSettings.observeKeyboardLanguage()
    val anonymousLiveData = keyboardSettings.observeAnonymous()
    val keyboardOptionLiveData = keyboardSettings.observeKeyboardOption()
    val licenseExpiredLiveData = keyboardSettings.observeLicenseExpired()
    val licenseManagerLiveData = licenseManager.licenseLiveData
    val typerightLanguageLiveData = typerightLanguageDataSource.enabledLanguagesMapped
    val authStateLiveData = userSettings.observeDictionarySync()

    /**
     * This is a getter, so the attribute is resolved again on every read.
     */
    val accentColor get() = colorResourceProvider.colorFromAttribute(R.attr.appColorBlack)
    val autoSaveEvent = SingleLiveEvent<Boolean>()
    val shareEvent = SingleLiveEvent<Unit>()
    val signOutEvent = SingleLiveEvent<Unit>()
    private val signInWarningEvent = SingleLiveEvent<Unit>()
    val supportEmailEvent = SingleLiveEvent<FeedbackEmailBuilder>()
    val rateEvent = SingleLiveEvent<Unit>()
    val helpEvent = SingleLiveEvent<Unit>()
    val privacyEvent = SingleLiveEvent<Unit>()
    val openUrlEvent = SingleLiveEvent<Uri>()
    val restorePurchaseEvent = SingleLiveEvent<RestorePurchaseActivityProvider>()
    val feedbackEvent = SingleLiveEvent<Unit>()
    val licenseEvent = SingleLiveEvent<Unit>()
    val termsEvent = SingleLiveEvent<Unit>()
    val signInEvent = SingleLiveEvent<Unit>()
    val accountEvent = SingleLiveEvent<Unit>()

    /**
     * A new UserInfo is built and the avatar decoded on each read. The result is null when there
     * is no current user or the user is anonymous.
     */
    val userInfo: UserInfo? get() {
        userRepository.currentUser.value?.let { user ->
            return if (!user.isAnonymous) {
                val userInfo = UserInfo(user.email)
                user.avatar?.run {
                    userInfo.avatarBitmap = BitmapUtils.decodeBitmap(this)
                }
                userInfo
            } else {
                null
            }
        }
        return null
    }

    /**
     * Each toggle reads the stored value and writes back its inverse.
     */
    fun toggleKeyboardOption() {
        keyboardSettings.setKeyboardOptionEnabled(!keyboardSettings.isKeyboardOptionEnabled())
    }

    fun toggleKeySound() {
        keyboardSettings.setKeySoundEnabled(!keyboardSettings.isKeySoundEnabled())
    }

    fun onSignOutClicked() {
        signOutEvent.dispatchValue(Unit)
    }

    fun onAutoSaveToggled() {
        val enabled = !userSettings.getDictionarySync()
        // Posts the inverted sync flag without storing it; postValue may be called off the main
        // thread.
        autoSaveEvent.postValue(enabled)
    }

    fun toggleVibration() {
        keyboardSettings.setVibrationEnabled(!keyboardSettings.isVibrationEnabled())
    }

    /**
     * Passes the builder itself, since sendFeedback needs a Context this class does not hold.
     */
    fun onSupportEmailClicked() {
        supportEmailEvent.value = supportEmail
    }

    fun toggleAutoCapitalization() {
        keyboardSettings.setAutoCapitalizationEnabled(!keyboardSettings.isAutoCapitalizationEnabled())
    }

    fun onTermsClicked() {
        termsEvent.dispatchValue(Unit)
    }

    fun onPrivacyClicked() {
        privacyEvent.dispatchValue(Unit)
    }

    fun toggleSuggestions() {
        keyboardSettings.setSuggestionsEnabled(!keyboardSettings.isSuggestionsEnabled())
    }

    fun onRestorePurchaseClicked() {
        restorePurchaseEvent.value = restorePurchaseActivityProvider
    }

    fun onRateClicked() {
        rateEvent.dispatchValue(Unit)
    }

    fun onLicenseClicked() {
        licenseEvent.dispatchValue(Unit)
    }

    fun onHelpClicked() {
        helpEvent.dispatchValue(Unit)
    }

    fun onShareClicked() {
        shareEvent.dispatchValue(Unit)
    }

    /**
     * Uri.parse does not validate, so a malformed url still yields a Uri.
     */
    fun openUrl(url: String) {
        openUrlEvent.value = Uri.parse(url)
    }

    fun onAccountClicked() {
        // Nothing is dispatched while the current user has no value.
        userRepository.currentUser.value?.let { user ->
            if (!user.isAnonymous) {
                accountEvent.dispatchValue(Unit)
            } else {
                signInEvent.dispatchValue(Unit)
            }
        }
    }

    // region license and account state

    val licenseStatusEvent = MediatorLiveData<Boolean>().also {
        it.addSource(licenseManager.licenseLiveData) { state ->
            onLicenseChanged(it, licenseManager, this, state)
        }
        it.addSource(userRepository.currentUserStatus) { userStatus ->
            onUserStatusChanged(it, licenseManager, this, userStatus)
        }
    }

    /**
     * Mirrors licenseStatusEvent: true only while licensed and authenticated. With a license,
     * exactly one of the two is true; without one, both are false.
     */
    val anonymousStatusEvent = MediatorLiveData<Boolean>().also {
        it.addSource(licenseManager.licenseLiveData) { state ->
            onLicenseChangedForAuth(it, licenseManager, this, state)
        }
        it.addSource(userRepository.currentUserStatus) { userStatus ->
            onUserStatusChangedForAuth(it, licenseManager, this, userStatus)
        }
    }

    /**
     * The emitted value is ignored and both inputs are re-read, so either trigger gives the same
     * result.
     */
    private fun onLicenseChanged(x: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, b: Boolean?) =
            updateAnonymousWarning(x, lm, vm)

    private fun onUserStatusChanged(x: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, userStatus: User.Status?) =
            updateAnonymousWarning(x, lm, vm)

    private fun updateAnonymousWarning(y: MediatorLiveData<Boolean>, licenseManager: LicenseManager, viewModel: SettingsViewModel) {
        // Elvis binds tighter than &&, so this reads (license ?: false) && not Authenticated. When
        // licensed, any status other than Authenticated, including null, gives true.
        y.value = licenseManager.licenseLiveData.value ?: false && (viewModel.userRepository.currentUserStatus.value != User.Status.Authenticated)
    }

    private fun onLicenseChangedForAuth(y: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, b: Boolean?) {
        updateAuthenticatedFlag(y, lm, vm)
    }

    private fun onUserStatusChangedForAuth(y: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, userStatus: User.Status?) {
        updateAuthenticatedFlag(y, lm, vm)
    }

    private fun updateAuthenticatedFlag(y: MediatorLiveData<Boolean>, licenseManager: LicenseManager, viewModel: SettingsViewModel) {
        // Same test with the status check inverted; a null status gives false.
        y.value = licenseManager.licenseLiveData.value ?: false && (viewModel.userRepository.currentUserStatus.value == User.Status.Authenticated)
    }

    // endregion
}
