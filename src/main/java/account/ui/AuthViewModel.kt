/*
 * Drives the account screens: email sign-in and sign-up, Google sign-in, password reset, and the
 * newsletter consent step that follows sign-in. The request* methods only fire one-shot events for
 * the UI. login, signUp and signInWithGoogle call UserRepository on the io dispatcher and report
 * back through loading state, errorEvent or loginFailed. After an email login,
 * checkNewsletterStatus reads the user's newsletter status: an existing subscription goes straight
 * to the navigation chosen by setEntryPoint, while NOT_SUBSCRIBED fires accountCreated.
 * handleConsent then subscribes or unsubscribes and fires navigateToMain, and userSettings holds
 * the promotions flag and first-account timestamp shared by these paths.
 */
package account.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.CoroutineDispatchers
import app.events.AccountCreatedEvent
import app.keyboard.status.KeyboardEnabledMonitor
import app.review.ReviewDecision
import app.review.ReviewMessage
import app.ui.SingleLiveEvent
import app.base.BaseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.NewsletterStatus
import com.cynolor.subscriptionkit.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import settings.UserSettings

/**
 * networkState.enabled gates login and signUp before any request is made, and appDefaultScope both
 * runs those requests and supplies the base context for the newsletter calls.
 */
class AuthViewModel(
    private val networkState: KeyboardEnabledMonitor,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val userSettings: UserSettings,
    private val appDefaultScope: CoroutineScope,
    application: Application
) : BaseViewModel(application) {

    /**
     * Chooses which navigation event postEntryPointResult fires; while it is null, that method
     * fires nothing.
     */
    private var entryPoint: AccountEntryPoint? = null

    val accountCreated = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Throwable>()
    val loginFailed = SingleLiveEvent<Unit>()

    val createAccountRequested = SingleLiveEvent<Unit>()
    val passwordResetRequested = SingleLiveEvent<Unit>()
    val signInRequested = SingleLiveEvent<Unit>()
    val skipRequested = SingleLiveEvent<Unit>()
    val passwordResetSent = SingleLiveEvent<ReviewMessage>()
    val navigateToMain = SingleLiveEvent<Unit>()
    val settingsNavigation = SingleLiveEvent<Unit>()
    val onboardingNavigation = SingleLiveEvent<Unit>()

    /**
     * login and signUp read these values once and return silently, without clearing errors or
     * showing loading, when either the email or the password is null.
     */
    val signUpEmail = MutableLiveData<String>()
    val signUpPassword = MutableLiveData<String>()
    val loginEmail = MutableLiveData<String>()
    val loginPassword = MutableLiveData<String>()

    /** The email typed on the forgot-password screen (two-way bound by its layout). */
    val newsletterStatus = MutableLiveData<String>()

    private fun loginSucceeded() {
        hideLoading()
        navigateToMain.dispatchValue(Unit)
    }

    /**
     * ONBOARDING maps to onboardingNavigation and SETTINGS to settingsNavigation; any other entry
     * point is ignored.
     */
    private fun postEntryPointResult() {
        entryPoint?.let {
            when (it) {
                AccountEntryPoint.ONBOARDING -> {
                    onboardingNavigation.dispatchValue(Unit)
                }

                AccountEntryPoint.SETTINGS -> {
                    settingsNavigation.dispatchValue(Unit)
                }

                else -> {}
            }
        }
    }

    private fun signUpSucceeded() {
        hideLoading()
        navigateToMain.dispatchValue(Unit)
    }

    /**
     * In a context sum the right-hand element wins, so the io dispatcher replaces any dispatcher
     * carried by appDefaultScope's context while its other elements are kept.
     */
    private suspend fun fetchNewsletterStatus(): NewsletterStatus = withContext(appDefaultScope.coroutineContext + coroutineDispatchers.io) {
        userRepository.getNewsletterStatus()
    }

    fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            showLoading()
            // Throws ApiException when the Google sign in failed
            val account = completedTask.getResult(ApiException::class.java)
            val idToken = account.idToken
            // With a token, loading stays visible, because signInWithGoogle hides it in its own
            // finally block.
            if (idToken != null) {
                signInWithGoogle(idToken)
            } else {
                postError(RuntimeException("Google sign in did not return an idToken. Make sure GoogleSignInOptions.Builder.requestIdToken(String) is configured correctly"))
            }
        } catch (e: ApiException) {
            // Google Sign In failed, update UI appropriately
            Logger.log("TYPERIGHT account Google sign in failed with error: ${e.statusCode} ${GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)}")
            // A user cancelling the sign-in, whether reported as CANCELED or SIGN_IN_CANCELLED,
            // only hides loading and raises no error event.
            if (e.statusCode != CommonStatusCodes.CANCELED && e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                postError(e)
            }
            hideLoading()
        }
    }

    fun setEntryPoint(entryPoint: AccountEntryPoint) {
        this.entryPoint = entryPoint
    }

    fun requestPasswordReset() {
        passwordResetRequested.dispatchValue(Unit)
    }

    fun requestSignIn() {
        signInRequested.dispatchValue(Unit)
    }

    fun requestCreateAccount() {
        createAccountRequested.dispatchValue(Unit)
    }

    fun sendPasswordReset(email: String) {
        clearErrors()
        showLoading()
        // The repository reports through a success callback and a failure callback instead of a
        // return value.
        userRepository.recoverUser(
            email,
            {
                Logger.log("Reset Password Success")
                hideLoading()
                passwordResetSent.postValue(ReviewMessage(R.string.instructions_sent, R.string.we_sent_a_password_reset_link_to_your_email))
            },
            {
                Logger.log("Reset Password Failed")
                Logger.logError(it)
                hideLoading()
                // Only this HTTP-aware exception type carries a status code, so every other
                // failure falls back to the generic error.
                if (it is com.cynolor.foundationkit.http.ApiException) {
                    showHttpError(it.httpStatusCode)
                } else {
                    showGenericError()
                }
            },
        )
    }

    fun login() {
        val email = loginEmail.value ?: return
        val password = loginPassword.value ?: return

        clearErrors()

        if (!networkState.enabled) {
            showNoNetworkError()
            return
        }

        showLoading(R.string.signing_in)
        // The request runs on the io dispatcher, and finally hides loading on both success and
        // failure.
        appDefaultScope.launch(coroutineDispatchers.io) {
            try {
                userRepository.loginWithEmail(email, password)
                Logger.log("Sign In Success")
                // The newsletter check runs only when the repository holds a current user after
                // the login call.
                if (userRepository.currentUser.value != null) {
                    checkNewsletterStatus()
                }
            } catch (e: Exception) {
                Logger.log("Sign In Failed")
                Logger.logError(e)
                // Login failures go to loginFailed, not errorEvent, so the UI can treat them apart
                // from other errors.
                loginFailed.dispatchValue(Unit)
            } finally {
                hideLoading()
            }
        }
    }

    fun signUp() {
        val email = signUpEmail.value ?: return
        val password = signUpPassword.value ?: return

        clearErrors()

        if (!networkState.enabled) {
            showNoNetworkError()
            return
        }

        showLoading(R.string.creating_your_account)
        // Sign-up errors go to errorEvent through postError, and success goes through
        // onAccountCreated.
        appDefaultScope.launch(coroutineDispatchers.io) {
            try {
                userRepository.signUpWithEmail(null, email, password)
                onAccountCreated()
            } catch (e: Exception) {
                postError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun requestSkip() {
        skipRequested.dispatchValue(Unit)
    }

    /**
     * Launched in viewModelScope, so it is cancelled when the ViewModel is cleared, unlike login
     * and signUp, which use appDefaultScope.
     */
    private fun signInWithGoogle(idToken: String): Job =
        viewModelScope.launch(coroutineDispatchers.io) {
            try {
                showLoading()
                userRepository.loginWithGoogle(idToken)
                onAccountCreated()
            } catch (e: Exception) {
                postError(e)
            } finally {
                hideLoading()
            }
        }

    private fun postError(e: Throwable) {
        Logger.logError(e)
        // Called from the IO dispatcher too, so the event is posted
        errorEvent.postValue(e)
    }

    private fun onAccountCreated() {
        Logger.log("Create Account Success")
        // Zero means no account creation has been recorded yet. On the first success the event is
        // logged and the current time is stored, so later calls see a nonzero value and skip both
        // steps.
        if (userSettings.firstAccountCreation == 0L) {
            Logger.logEvent(AccountCreatedEvent())
            userSettings.firstAccountCreation = System.currentTimeMillis()
        }
        accountCreated.dispatchValue(Unit)
    }

    /**
     * Runs only after a successful email login. The status picks the next step, and statuses not
     * listed below change nothing.
     */
    private fun checkNewsletterStatus() {
        showLoading()
        appDefaultScope.launch(coroutineDispatchers.io) {
            try {
                hideLoading()
                val status = fetchNewsletterStatus()
                when (status) {
                    // A subscription, even one still waiting for email confirmation, enables
                    // promotions and skips the consent step.
                    NewsletterStatus.SUBSCRIBED,
                    NewsletterStatus.CONFIRMATION_EMAIL_SENT,
                    -> {
                        userSettings.emailPromotionsEnabled = true
                        postEntryPointResult()
                    }

                    NewsletterStatus.NOT_SUBSCRIBED -> {
                        userSettings.emailPromotionsEnabled = false
                        // Firing accountCreated here hands the user to the consent step, whose
                        // answer arrives through handleConsent.
                        accountCreated.dispatchValue(Unit)
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Logger.logError(e)
                hideLoading()
                showGenericError()
            }
        }
    }

    private suspend fun subscribeNewsletter(email: String) = withContext(appDefaultScope.coroutineContext + coroutineDispatchers.io) {
        userRepository.subscribeNewsletter(email)
    }

    private suspend fun unsubscribeNewsletter() = withContext(appDefaultScope.coroutineContext + coroutineDispatchers.io) {
        userRepository.unsubscribeNewsletter()
    }

    /**
     * Loading is shown before the decision is checked. For APPROVE without a current user email,
     * no coroutine is started.
     */
    fun handleConsent(consentStatus: ReviewDecision) {
        showLoading()
        when (consentStatus) {
            ReviewDecision.APPROVE -> {
                val email = userRepository.currentUser.value?.email
                email?.let {
                    viewModelScope.launch {
                        try {
                            // If subscribing fails, the user is still navigated onward, but the
                            // promotions flag is stored as false so it matches the failed request.
                            subscribeNewsletter(email)
                            loginSucceeded()
                            userSettings.emailPromotionsEnabled = true
                        } catch (e: Exception) {
                            Logger.logError(e)
                            loginSucceeded()
                            userSettings.emailPromotionsEnabled = false
                        }
                    }
                }
            }
            ReviewDecision.REJECT -> {
                viewModelScope.launch {
                    try {
                        // An unsubscribe failure is only logged, and navigation and the false
                        // promotions flag follow either way.
                        unsubscribeNewsletter()
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                    signUpSucceeded()
                    userSettings.emailPromotionsEnabled = false
                }
            }

            else -> {}
        }
    }

    /**
     * APPROVE and REJECT both lead to the same entry point navigation, and any other decision does
     * nothing.
     */
    fun handleNotificationStatus(notificationStatus: ReviewDecision) {
        when (notificationStatus) {
            ReviewDecision.APPROVE -> {
                postEntryPointResult()
            }

            ReviewDecision.REJECT -> {
                postEntryPointResult()
            }

            else -> {}
        }
    }
}
