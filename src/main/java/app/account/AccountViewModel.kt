/*
 * Backs the account screen: the user's avatar, email, newsletter switch, a summary of the data
 * held about the user, account deletion and logout. Most remote calls run on appDefaultScope with
 * the background dispatcher, wrapped in showLoading/hideLoading, and report their outcome through
 * one-shot SingleLiveEvent signals or posted LiveData values. The newsletter state lives in
 * newsletterEnabled and is mirrored into userSettings by saveNewsletterEnabled.
 * loadNewsletterStatus fetches that state in viewModelScope, and updateNewsletter cancels this
 * fetch first so a late reply cannot undo the user's toggle. initEmail must run before
 * emailAddress is read, because emailAddress is lateinit.
 */
package app.account

import account.ui.AccountEntryPoint
import android.app.Application
import android.view.View
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.android.decodeBitmap
import app.android.getAttrColor
import app.android.handleError
import app.base.BaseViewModel
import app.dispatch.CoroutineDispatchers
import logging.Logger
import app.purchase2.PurchaseManager
import settings.UserSettings
import app.ui.SingleLiveEvent
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.NavigationActivity
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import com.cynolor.subscriptionkit.user.NewsletterStatus
import com.cynolor.subscriptionkit.user.User
import com.cynolor.subscriptionkit.user.UserRepository
import com.cynolor.subscriptionkit.user.copy
import com.cynolor.subscriptionkit.user.api.AccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * licenseManager is read only once, for license, and application goes to the base class, which
 * later supplies the theme color, the navigation context and the activity launches.
 */
class AccountViewModel(
    private val userRepository: UserRepository,
    licenseManager: PurchaseManager,
    private val userSettings: UserSettings,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appDefaultScope: CoroutineScope,
    application: Application
    ) : BaseViewModel(application) {

    /**
     * isPurchaseType marks entries that buildP2Summary lists even when the server sent no values
     * for them.
     */
    data class LocalP2Data(
        val userFriendlyText: String,
        val isPurchaseType : Boolean = false)

    /**
     * Maps the server's item type keys to display text; a type missing here is dropped from the
     * summary, and the purchase entries are appended in this map's insertion order.
     */
    private val localP2Data =
        mapOf(
            "name" to LocalP2Data(userFriendlyText = "Full Name"),
            "email" to LocalP2Data(userFriendlyText = "Email"),
            "avatar_b64" to LocalP2Data(userFriendlyText = "User Avatar"),
            "language" to LocalP2Data(userFriendlyText = "Device Language"),
            "country" to LocalP2Data(userFriendlyText = "Device Region"),
            "fb_id" to LocalP2Data(userFriendlyText = "Facebook User Identifier"),
            "provider_id" to LocalP2Data(userFriendlyText = "User Identifier from third party providers (Google or Apple, false)"),
            "idfv" to LocalP2Data(userFriendlyText = "Identifier for Vendors"),
            "idfa" to LocalP2Data(userFriendlyText = "Identifier for Advertisers"),
            "devices" to LocalP2Data(userFriendlyText = "Device Model, Device Name"),
            "installations" to LocalP2Data(userFriendlyText = "Identifier of the app installation"),
            "purchases" to LocalP2Data(userFriendlyText = "Purchases related to our Services", isPurchaseType = true),
            "purchases_user_data" to LocalP2Data(userFriendlyText = "User Data related to purchases", isPurchaseType = true)
        )

    /**
     * Read fresh on every access and may be null, in which case the email, avatar and newsletter
     * actions quietly do nothing.
     */
    private val currentUser get() = userRepository.currentUser.value

    /**
     * Holds only the job from the latest loadNewsletterStatus call; cancelUserFetch cancels that
     * job.
     */
    private var userFetchJob: Job? = null

    /**
     * False after initEmail, so the first keystroke sends emailFirstEdit and later keystrokes
     * compare against the stored email.
     */
    private var emailChecked: Boolean = false

    /**
     * Assigned only in initEmail; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emailAddress: MutableLiveData<String?>

    /**
     * Seeded from the stored setting; the cast makes the type nullable, so a null value makes
     * updateNewsletter return without doing anything.
     */
    val newsletterEnabled = MutableLiveData(userSettings.emailPromotionsEnabled as Boolean?)

    val errorMessage = MutableLiveData<String>()

    val emailChangedEvent = SingleLiveEvent<Unit>()

    val emailEditedEvent = SingleLiveEvent<Unit>()

    val emailFirstEdit = SingleLiveEvent<Unit>()

    val emailMatchedEvent = SingleLiveEvent<Unit>()

    val emailMismatchEvent = SingleLiveEvent<Unit>()

    val emailUnchangedEvent = SingleLiveEvent<Unit>()

    /**
     * Written from background threads through postValue and exposed read-only as avatar.
     */
    private val mutableAvatar = MutableLiveData<Bitmap?>(null)
    val avatar: LiveData<Bitmap?> = mutableAvatar

    val accountDeleted = SingleLiveEvent<Unit>()

    val emailConflict = SingleLiveEvent<Unit>()

    val subscribePrompt = SingleLiveEvent<Unit>()

    val subscriptionOverviewRequest = SingleLiveEvent<Unit>()

    val deleteAccountDialog = SingleLiveEvent<Unit>()

    val avatarChangeRequest = SingleLiveEvent<Unit>()

    /**
     * Taken once at construction and not refreshed later.
     */
    val license = licenseManager.licenseStatus()

    val purchases = userRepository.combinedUserPurchases

    val editProfileRequest = SingleLiveEvent<Unit>()

    val p2Summary = SingleLiveEvent<String>()

    /**
     * Only markUnsubscribeConfirmed writes this, and only to true, so the flag never resets within
     * this instance.
     */
    private val _unsubscribeConfirmed = MutableLiveData(false)
    val unsubscribeConfirmed =  _unsubscribeConfirmed as LiveData<Boolean>

    /**
     * True while a newsletter subscription waits for the user to confirm it by email.
     */
    val confirmationPending = MutableLiveData(false)

    /** The newsletter switch is shown only to a user with an email address. */
    val emailPromotionsVisibility: Int
        get() = if (currentUser?.email != null) View.VISIBLE else View.GONE

    val subscriptionActive = SingleLiveEvent<Unit>()

    /**
     * A non-empty subscription list signals subscriptionActive, while an empty one goes straight
     * to deleteUserAccount(true), which shows its own loading state.
     */
    fun refreshSubscriptions() {
        showLoading()
         appDefaultScope.launch(coroutineDispatchers.background) {
            val subscriptions = userRepository.getUserSubscriptions()
            hideLoading()
            if (subscriptions.isNotEmpty()) {
                subscriptionActive.dispatchValue(Unit)
            } else {
                deleteUserAccount(true)
            }
        }
    }

    /**
     * Resolved again on each read; the cast throws if the application is not a MainApplication.
     */
    val primaryColor: Int
        get() = (getApplication<Application>() as MainApplication).applicationContext
                .getAttrColor(R.attr.appColorPrimary)

    /**
     * Example: types ["email", "other", "purchases"] give ["Email", "Purchases related to our
     * Services"], because unknown types map to null and are filtered out. The list is mutable so
     * that buildP2Summary can append to it.
     */
    private fun toFriendlyTexts(list: List<AccountApi.P2DataItem>): MutableList<String?> {
        val friendlyList = list.map { item ->
            localP2Data[item.type]?.userFriendlyText
        }
        return friendlyList.filter { !it.isNullOrEmpty() }.toMutableList()
    }

    fun requestAvatarChange()  = avatarChangeRequest.dispatchValue(Unit)

    fun requestDeleteDialog()  = deleteAccountDialog.dispatchValue(Unit)

    fun requestEditProfile()  = editProfileRequest.dispatchValue(Unit)

    /**
     * When the switch is off, the user is asked to confirm before subscribing. When it is on or
     * null, it flips directly; a null stays null, and updateNewsletter then returns early.
     */
    fun toggleNewsletter() {
        if (newsletterEnabled.value == false) {
            subscribePrompt.dispatchValue(Unit)
        } else {
            toggleNewsletterSubscription()
        }
    }


    fun requestSubscriptionOverview() = subscriptionOverviewRequest.dispatchValue(Unit)

    /**
     * Only compares the input with the stored email and signals the result; the actual change is
     * made by checkEmailChanged.
     */
    fun submitEmail(email: String) {
        clearErrors()
        checkEmailMatch(email)

    }

    /**
     * After the first call, each keystroke sends emailEditedEvent and then emailChangedEvent or
     * emailMatchedEvent. For example, stored "a@x" with typed "a@x" gives emailMatchedEvent, while
     * typed "a@y" gives emailChangedEvent.
     */
    fun onEmailTyped(emailTyped: String) {
        if (emailChecked) {
            emailEditedEvent.dispatchValue(Unit)
            currentUser?.let { user ->
                user.email?.let { originalEmail ->
                    if (originalEmail != emailTyped) {
                        emailChangedEvent.dispatchValue(Unit)
                    } else {
                        emailMatchedEvent.dispatchValue(Unit)
                    }
                }
            }
        } else {
            emailFirstEdit.dispatchValue(Unit)
        }
        emailChecked = true
    }

    fun toggleNewsletterSubscription() {
        // Flips the value synchronously (LiveData.setValue), so updateNewsletter immediately reads
        // the new state. Without a user email, the switch still flips locally but nothing is sent
        // or saved.
        newsletterEnabled.value = newsletterEnabled.value?.not()
        currentUser?.let { user ->
            user.email?.let { email ->
                updateNewsletter(email = email)
            }
        }
    }

    /**
     * Resends by subscribing the same email again. An I/O failure is reported as success, an HTTP
     * failure as a generic error.
     */
    fun resendConfirmationEmail() {
        showLoading()
        appDefaultScope.launch(coroutineDispatchers.background) {
            val user: User = currentUser ?: return@launch
            val email: String = user.email ?: return@launch
            try {
                Logger.info("resend confirmation email success")
                subscribeNewsletterRemote(email = email)
                hideLoading()
                hideConfirmationPendingFlag()
            } catch (e: Exception) {
                Logger.error(e)
                hideLoading()
                e.handleError(
                        onHttpError = { showGenericError() },
                        onIoError = { showSuccess() })
            }
        }
    }

    fun loadP2Data() {
        showLoading()
        appDefaultScope.launch(coroutineDispatchers.background) {
            // An empty list is treated as a failure, not as "no data".
            val p2Data = userRepository.getP2Data()
            hideLoading()
            if (p2Data.isEmpty()) {
                showGenericError()
            } else {
                p2Summary.postValue(buildP2Summary(p2DataList = p2Data))
            }
        }
    }

    fun emitEmailUnchanged() = emailUnchangedEvent.dispatchValue(Unit)

    /**
     * Acts on the already flipped value: true subscribes and false unsubscribes. The status fetch
     * is cancelled first so it cannot overwrite the new state.
     */
    private fun updateNewsletter(email: String) {
        val enabled = newsletterEnabled.getValue()
        if (enabled == null) return
        cancelUserFetch()
        if (enabled) {
            showLoading()
            appDefaultScope.launch(coroutineDispatchers.background) {
                try {
                    val status = subscribeNewsletterRemote(email = email)
                    // CONFIRMATION_EMAIL_SENT shows the pending notice, and any other status
                    // clears it.
                    when (status) {
                        NewsletterStatus.CONFIRMATION_EMAIL_SENT -> showConfirmationPending()
                        else -> hideConfirmationPendingFlag()
                    }
                    saveNewsletterEnabled(true)
                    hideLoading()
                } catch (e: Exception){
                    Logger.error(e)
                    hideLoading()
                    // A failed subscribe stores the switch as off, while the I/O branch still
                    // tells the user it succeeded.
                    saveNewsletterEnabled(false)
                    e.handleError(
                        onHttpError = { reportSubscribeError() },
                        onIoError = { reportSubscribeSuccess() })
                }
            }
        } else {
            showLoading()
            appDefaultScope.launch(coroutineDispatchers.background) {
                try {
                    unsubscribeNewsletterRemote()
                    saveNewsletterEnabled(false)
                    hideConfirmationPendingFlag()
                    hideLoading()
                } catch (e: Exception) {
                    Logger.error(e)
                    hideLoading()
                    e.handleError(
                        onHttpError = {
                            val code = (e as HttpException).code()
                            if (code == 404) {
                                saveNewsletterEnabled(false)
                                hideConfirmationPendingFlag()
                            } else {
                                reportSubscribeError()
                                saveNewsletterEnabled(true)
                            }
                        },
                        onIoError = {
                            reportSubscribeSuccess()
                            saveNewsletterEnabled(true)
                        })
                }
            }
        }
    }

    fun cancelUserFetch() {
        userFetchJob?.cancel()
    }

    /**
     * The local bytes are decoded for display only after the upload succeeds, so a failed upload
     * leaves the shown avatar unchanged.
     */
    fun uploadAvatar2(avatarByteArray: ByteArray) {
        showLoading()
        appDefaultScope.launch(coroutineDispatchers.background) {
            userRepository.uploadAvatar(avatarByteArray) {
                it.fold(
                    onSuccess = {
                        Logger.info("Avatar Upload Success")
                        hideLoading()
                        val bitmap = avatarByteArray.decodeBitmap()
                        mutableAvatar.postValue(bitmap)
                    },
                    onFailure = {
                        Logger.error(it)
                        hideLoading()
                    })
            }
        }
    }

    /** A link could not be opened (no app for it). */
    fun onOpenUrlFailed() = showGenericError()

    fun clearErrorMessage() {
        errorMessage.postValue("")
    }

    /**
     * Sends an update only when the input differs from a stored email; with no user or no stored
     * email, nothing happens.
     */
    fun checkEmailChanged(email: String) {
        currentUser?.let { user ->
            user.email?.let { originalEmail ->
                if (isEmailChanged(email, originalEmail)) {
                    updateUserEmail(email = email)
                }
            }
        }
    }

    private fun isEmailChanged(email: String, originalEmail: String): Boolean = email != originalEmail

    /**
     * Sends emailMismatchEvent when the input differs from the stored email, or
     * emailUnchangedEvent when it is the same; nothing is sent without a stored email.
     */
    private fun checkEmailMatch(emailTyped: String) {
        currentUser?.let {
            it.email?.let { email ->
                if (email != emailTyped) {
                    emailMismatchEvent.dispatchValue(Unit)
                } else {
                    emitEmailUnchanged()
                }
            }
        }
    }

    fun loadAvatar() {
        // Posts null when there is no user or no avatar, which clears the shown image.
        val bitmap = currentUser?.avatar?.let {
            it.decodeBitmap()
        }
        mutableAvatar.postValue(bitmap)
    }

    /**
     * Resets the edit tracking, rebinds emailAddress to a new LiveData, and starts a status fetch;
     * observers must subscribe to emailAddress after this call.
     */
    fun initEmail() {
        emailChecked = false
        emailAddress =  MutableLiveData(currentUser?.email)
        loadNewsletterStatus()
    }

    fun deleteUserAccount(transferLicenses: Boolean) {
        showLoading()
        appDefaultScope.launch(coroutineDispatchers.background) {
            val response: Response<Unit> = userRepository.deleteUserAccount(transferLicenses = transferLicenses)
            hideLoading()
            if (response.isSuccessful) {
                accountDeleted.dispatchValue(Unit)
            } else {
                // A 412 response means an email conflict, and any other failure code shows the
                // generic error.
                when (response.code()) {
                    412 -> {
                        emailConflict.dispatchValue(Unit)
                    }
                    else -> showGenericError()
                }
            }

        }
    }

    fun logoutToMain() {
        // logout reports success as a Boolean; on false the user stays on this screen and sees an
        // error.
        val loggedOut = userRepository.logout()
        when (loggedOut) {
            true -> navigateToMain()
            false -> showGenericError()
        }
    }

    fun logoutToSignIn() {
        val loggedOut = userRepository.logout()
        when (loggedOut) {
            true -> navigateToSignIn()
            false -> showGenericError()
        }
    }

    /** Opens the main screen on its settings tab, in a new task in place of the profile. */
    private fun navigateToMain() {
        val application = getApplication<Application>()
        application.startActivity(NavigationActivity.createSettingsIntent(application))
    }

    /** Opens the main screen and over it the account screen, where the user may sign in again. */
    private fun navigateToSignIn() {
        val application = getApplication<Application>()
        // The order matters: the account screen is listed last, so it opens above the main screen.
        application.startActivities(arrayOf(
                NavigationActivity.createSettingsIntent(application),
                AccountActivity.createIntent(application, AccountEntryPoint.SETTINGS)))
    }

    fun markUnsubscribeConfirmed() {
        _unsubscribeConfirmed.postValue(true)
    }

    private fun saveNewsletterEnabled(enabled: Boolean) {
        // Uses postValue so it can be called from background coroutines; the stored setting is
        // written at once.
        newsletterEnabled.postValue(enabled)
        userSettings.emailPromotionsEnabled = enabled
    }

    /**
     * Keeps items of any type whose values are non-empty, not only purchase items.
     */
    private fun filterPurchaseItems(list: List<AccountApi.P2DataItem>): List<AccountApi.P2DataItem> =
        list.filter {
                item -> !item.values.isNullOrEmpty()
        }

    @VisibleForTesting
    fun buildP2Summary(p2DataList: List<AccountApi.P2DataItem>): String {
        val purchaseP2List = filterPurchaseItems(p2DataList)
        val p2PurchaseDescriptions = toFriendlyTexts(purchaseP2List)
        localP2Data.filter { entry -> entry.value.isPurchaseType && purchaseP2List.none {it.type == entry.key }}
            .forEach{entry-> p2PurchaseDescriptions.add(entry.value.userFriendlyText) }
        return p2PurchaseDescriptions.joinToString()
    }

    private fun showConfirmationPending() {
        confirmationPending.postValue(true)
    }

    /**
     * Runs the repository call on the background dispatcher and returns its status, so the caller
     * can choose how to show it.
     */
    private suspend fun subscribeNewsletterRemote(email: String): NewsletterStatus = withContext(appDefaultScope.coroutineContext + coroutineDispatchers.background) {
        userRepository.subscribeNewsletter(email)
    }

    private suspend fun unsubscribeNewsletterRemote() = withContext(appDefaultScope.coroutineContext + coroutineDispatchers.background) {
        userRepository.unsubscribeNewsletter()
    }

    private fun updateUserEmail(email: String) {
        // The result arrives through the callback. A failure shows its message, or the generic
        // error when the message is null.
        currentUser?.let { user ->
            showLoading()
            val updatedUser = user.copy(email = email)
            userRepository.updateUser(user, updatedUser, callback = {
                it.fold(
                        onSuccess = {
                            Logger.info("user updated successfully")
                            hideLoading()
                        },
                        onFailure = {
                            Logger.error(it)
                            hideLoading()
                            val message = it.message
                            when (message) {
                                null -> showGenericError()
                                else -> showErrorMessage(message)
                            }
                        })
            })
        }
    }

    private fun hideConfirmationPendingFlag() {
        confirmationPending.postValue(false)
    }

    fun loadNewsletterStatus() {
        // Runs in viewModelScope, so it stops when the view model is cleared. Each known status
        // sets both the switch and the pending notice, and any other status leaves both unchanged.
        userFetchJob = viewModelScope.launch {
            try {
                val status = userRepository.getNewsletterStatus()
                when (status) {
                    NewsletterStatus.SUBSCRIBED -> {
                        saveNewsletterEnabled(true)
                        hideConfirmationPendingFlag()
                    }
                    NewsletterStatus.CONFIRMATION_EMAIL_SENT -> {
                        saveNewsletterEnabled(true)
                        showConfirmationPending()
                    }
                    NewsletterStatus.NOT_SUBSCRIBED -> {
                        saveNewsletterEnabled(false)
                        hideConfirmationPendingFlag()
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.handleError(onHttpError = {
                    showGenericError()
                }, onIoError = {
                    showSuccess()
                })
            }
        }
    }

    /**
     * Both subscribe and unsubscribe failures go through this and its success counterpart below,
     * so they can be changed in one place.
     */
    private fun reportSubscribeError() = showGenericError()

    private fun reportSubscribeSuccess() = showSuccess()

}
