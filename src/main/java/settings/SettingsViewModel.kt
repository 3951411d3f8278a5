/*
 * Backs the settings screen. It exposes keyboard, license, language and sync state as LiveData for
 * binding, and flips keyboard options in KeyboardSettings when a switch is toggled. Row clicks
 * become one-shot events that the view observes and acts on. Collaborators such as the email
 * builder and the restore navigator are handed to the view through those events rather than used
 * here. Two MediatorLiveData values combine the license state with the user's sign-in status.
 */
package settings

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.android.BitmapUtils
import app.dispatch.AppIdentifiers
import app.dispatch.CoroutineDispatchers
import app.license.LicenseManager
import app.zalrilio.RestoreNavigator
import app.review.ResourceHelper
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.languagesupport.TyperightLanguageDataSource
import com.cynolor.grammatica.android.settings.KeyboardSettings
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserRepository

class SettingsViewModel(licenseManager: LicenseManager,
                        appIdentifiers: AppIdentifiers,
                        private val supportEmail: FeedbackEmailBuilder,
                        private val restorePurchaseActivityProvider: RestoreNavigator,
                        private val userSettings: UserSettings,
                        private val keyboardSettings: KeyboardSettings,
                        typerightLanguageDataSource: TyperightLanguageDataSource,
                        private val userRepository: UserRepository,
                        private val colorResourceProvider: ResourceHelper,
                        private val coroutineDispatchers: CoroutineDispatchers) : ViewModel() {

    /**
     * Version text, taken once from AppIdentifiers when the view model is built.
     */
    val appIdentifier = appIdentifiers.appVersion

    // The switches' states, bound to the rows that the binding titles: autospace, auto
    // capitalization, double-space period, predictive typing and haptic feedback.
    val licenseLiveData = keyboardSettings.observeAutoSpaceAfterSentence()
    val keyboardLanguageLiveData = keyboardSettings.observeAutoCap()
    val anonymousLiveData = keyboardSettings.observeDoubleSpacePeriod()
    val autoCorrectionLiveData = keyboardSettings.observePredictiveTyping()
    val licenseExpiredLiveData = keyboardSettings.observeVibrateOn()
    /**
     * Boolean license state; showLicenseLiveData inverts it.
     */
    val licenseManagerLiveData = licenseManager.getLicenseLiveData()
    /**
     * Enabled languages, in the form the data source maps them to.
     */
    val typerightLanguageLiveData = typerightLanguageDataSource.getEnabledLanguagesMapped()
    /**
     * Dictionary-sync setting from userSettings; onSyncDictionaryToggled reads this setting but
     * does not write it.
     */
    val authStateLiveData = userSettings.observeDictionarySync()

    /** The upgrade row shows while the user has no Plus licence. */
    val showLicenseLiveData = licenseManagerLiveData.map { !it }

    /**
     * Declared as a getter, so the colour is resolved from the theme attribute on every read.
     */
    val accentColor get() = colorResourceProvider.colorFromAttribute(R.attr.appColorBlack)
    /**
     * Carries the requested dictionary-sync value; storing it is left to whoever observes this
     * event.
     */
    val autoSaveEvent = SingleLiveEvent<Boolean>()
    val shareEvent = SingleLiveEvent<Unit>()
    val signOutEvent = SingleLiveEvent<Unit>()
    private val signInWarningEvent = SingleLiveEvent<Unit>()
    /**
     * Hands the view the builder itself, because its sendFeedback needs a Context that the view
     * model does not hold.
     */
    val supportEmailEvent = SingleLiveEvent<FeedbackEmailBuilder>()
    val subscriptionOverviewEvent = SingleLiveEvent<Unit>()
    val legalLinksEvent = SingleLiveEvent<Unit>()
    val openSourceLibrariesEvent = SingleLiveEvent<Unit>()
    val uriEvent = SingleLiveEvent<Uri>()
    /**
     * Hands out the restore navigator instead of starting the restore flow from here.
     */
    val restorePurchaseEvent = SingleLiveEvent<RestoreNavigator>()
    val feedbackEvent = SingleLiveEvent<Unit>()
    val openProEvent = SingleLiveEvent<Unit>()
    val languageSettingsEvent = SingleLiveEvent<Unit>()
    val accountEvent = SingleLiveEvent<Unit>()
    val profileEvent = SingleLiveEvent<Unit>()
    val toastEvent = SingleLiveEvent<String>()

    /**
     * Rebuilt on each read. It is null when there is no current user or the user is anonymous;
     * otherwise it holds the user's email and a freshly decoded avatar, which stays null when the
     * user has none.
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

    fun onAutospaceToggled() {
        // Each toggle reads the current value and writes its negation, so two calls restore the
        // original state.
        keyboardSettings.autoSpaceAfterSentence = !keyboardSettings.autoSpaceAfterSentence
    }

    fun onDoubleSpacePeriodToggled() {
        keyboardSettings.doubleSpacePeriod = !keyboardSettings.doubleSpacePeriod
    }

    fun onSignOutClicked() {
        signOutEvent.dispatchValue(Unit)
    }

    fun onSyncDictionaryToggled() {
        // The negated value is only posted; userSettings.dictionarySync is left unchanged here.
        val enabled = !userSettings.dictionarySync
        autoSaveEvent.postValue(enabled)
    }

    fun onHapticFeedbackToggled() {
        keyboardSettings.vibrateOn = !keyboardSettings.vibrateOn
    }

    fun onSupportEmailClicked() {
        supportEmailEvent.value = supportEmail
    }

    fun onAutoCapitalizationToggled() {
        keyboardSettings.autoCap = !keyboardSettings.autoCap
    }

    // The binding calls each row's handler by the names below; each fires the event of the row it
    // is bound to (its title in the binding): languages, terms & privacy, open-source libraries,
    // share, upgrade, account, subscription.
    fun onTermsClicked() {
        languageSettingsEvent.dispatchValue(Unit)
    }

    fun onPrivacyClicked() {
        openSourceLibrariesEvent.dispatchValue(Unit)
    }

    fun onPredictiveTypingToggled() {
        keyboardSettings.predictiveTyping = !keyboardSettings.predictiveTyping
    }

    fun onRestorePurchaseClicked() {
        restorePurchaseEvent.value = restorePurchaseActivityProvider
    }

    fun onRateClicked() {
        shareEvent.dispatchValue(Unit)
    }

    fun onLicenseClicked() {
        openProEvent.dispatchValue(Unit)
    }

    fun onHelpClicked() {
        legalLinksEvent.dispatchValue(Unit)
    }

    fun onShareClicked() {
        subscriptionOverviewEvent.dispatchValue(Unit)
    }

    /**
     * The languages row uses the same account routing as onAccountClicked.
     */
    fun onLanguagesClicked() = onAccountClicked()

    fun openUrl(url: String) {
        // Uri.parse does not validate its input, so a malformed url still reaches the observer as
        // a Uri.
        uriEvent.value = Uri.parse(url)
    }

    fun onAccountClicked() {
        // With no current user, neither event fires; a signed-in user gets the profile event and
        // an anonymous user the account event.
        userRepository.currentUser.value?.let { user ->
            if (!user.isAnonymous) {
                profileEvent.dispatchValue(Unit)
            } else {
                accountEvent.dispatchValue(Unit)
            }
        }
    }

    // region license and account state

    val userInfoEvent = MediatorLiveData<Boolean>().also {
        // MediatorLiveData observes its sources only while it has an active observer, so this
        // value stays unset until then. Inside these lambdas, it is the mediator and this is the
        // view model.
        it.addSource(licenseManager.getLicenseLiveData()) { state ->
            onLicenseChanged(it, licenseManager, this, state)
        }
        // Either source recomputes the whole value from current state, so the order in which the
        // two sources emit does not matter.
        it.addSource(userRepository.currentUserStatus) { userStatus ->
            onUserStatusChanged(it, licenseManager, this, userStatus)
        }
    }

    /**
     * Mirrors userInfoEvent: true only while licensed and authenticated. With a license,
     * exactly one of the two is true; without one, both are false.
     */
    val signedOutLiveData = MediatorLiveData<Boolean>().also {
        // Uses the same two sources as userInfoEvent, combined with the opposite status test.
        it.addSource(licenseManager.getLicenseLiveData()) { state ->
            onLicenseChangedForAuth(it, licenseManager, this, state)
        }
        it.addSource(userRepository.currentUserStatus) { userStatus ->
            onUserStatusChangedForAuth(it, licenseManager, this, userStatus)
        }
    }

    /**
     * The emitted value is ignored; updateAnonymousWarning reads the license again from the
     * manager.
     */
    private fun onLicenseChanged(x: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, b: Boolean?) =
            updateAnonymousWarning(x, lm, vm)

    private fun onUserStatusChanged(x: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, userStatus: User.Status?) =
            updateAnonymousWarning(x, lm, vm)

    private fun updateAnonymousWarning(y: MediatorLiveData<Boolean>, licenseManager: LicenseManager, viewModel: SettingsViewModel) {
        // Elvis binds tighter than &&, so a null license counts as false. Licensed and
        // Authenticated gives false, licensed with any other or a null status gives true, and
        // unlicensed gives false.
        y.value = licenseManager.getLicenseLiveData().value ?: false && (viewModel.userRepository.currentUserStatus.value != User.Status.Authenticated)
    }

    private fun onLicenseChangedForAuth(y: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, b: Boolean?) {
        updateAuthenticatedFlag(y, lm, vm)
    }

    private fun onUserStatusChangedForAuth(y: MediatorLiveData<Boolean>, lm: LicenseManager, vm: SettingsViewModel, userStatus: User.Status?) {
        updateAuthenticatedFlag(y, lm, vm)
    }

    private fun updateAuthenticatedFlag(y: MediatorLiveData<Boolean>, licenseManager: LicenseManager, viewModel: SettingsViewModel) {
        // Same grouping as above: true only for a licensed, Authenticated user, while a null
        // license or status gives false.
        y.value = licenseManager.getLicenseLiveData().value ?: false && (viewModel.userRepository.currentUserStatus.value == User.Status.Authenticated)
    }

    // endregion
}
