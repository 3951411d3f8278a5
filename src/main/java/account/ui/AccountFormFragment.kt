/*
 * Runs the shared behaviour of the account screens: it gets an activity-scoped AuthViewModel from
 * the injected factory, hands it to the layout's binding, and routes each of the view model's
 * events to a dialog, a fragment swap or the closing of the screen. The email-promotion and
 * notification events open dialogs that must be answered, and each answer goes back to the view
 * model as an approve or reject decision. Errors become an error dialog with a numeric code.
 * Subclasses use the validation helpers to mark fields, and finishWithSuccess ends the flow with a
 * success result.
 */
package account.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.review.ReviewDecision
import app.android.setCloseIcon
import app.android.setDoneIcon
import app.base.BaseFragment
import app.base.BaseViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynolor.foundationkit.http.ApiException
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.profile.ProfileActivity
import com.cynolor.subscriptionkit.user.UserValidation
import javax.inject.Inject

abstract class AccountFormFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userValidation: UserValidation

    // Scoped to the host activity so that all account screens share one instance
    val viewModel by viewModels<AuthViewModel>({ requireActivity() }) { viewModelFactory }

    /**
     * Exposes the same activity-scoped instance to the base class, so both layers work on one view
     * model.
     */
    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again on the next onViewCreated, with no duplicates across view recreation.
     */
    private fun observeViewModel() {
        viewModel.accountCreated.observe(viewLifecycleOwner, ::handleEmailPromotions)
        viewModel.errorEvent.observe(viewLifecycleOwner, { throwable ->
            showAccountCreationError(throwable)
        })
        viewModel.navigateToMain.observe(viewLifecycleOwner, ::handleNotificationsPrompt)
        viewModel.settingsNavigation.observe(viewLifecycleOwner, ::openProfile)
        viewModel.signInRequested.observe(viewLifecycleOwner, ::openSignIn)
        viewModel.createAccountRequested.observe(viewLifecycleOwner, ::openCreateAccount)
        viewModel.onboardingNavigation.observe(viewLifecycleOwner, ::onCompletion)
    }

    /**
     * The events carry no payload, so each handler takes Unit only to match the observer
     * signature.
     */
    private fun handleEmailPromotions(@Suppress("UNUSED_PARAMETER") it: Unit) {
        showEmailPromotionsDialog()
    }

    private fun handleNotificationsPrompt(@Suppress("UNUSED_PARAMETER") it: Unit) {
        showNotificationsDialog()
    }

    /**
     * Opens the profile and then closes this screen with RESULT_OK, so the account flow ends as a
     * success.
     */
    private fun openProfile(@Suppress("UNUSED_PARAMETER") it: Unit) {
        startActivity(ProfileActivity.newIntent(context))
        finishWithSuccess()
    }

    /**
     * Swaps the screen inside the activity's container; the new fragment reuses the same
     * activity-scoped view model.
     */
    private fun openSignIn(@Suppress("UNUSED_PARAMETER") it: Unit) {
        replaceFragment(R.id.fragment_container, SignInFragment.newInstance())
    }

    private fun openCreateAccount(@Suppress("UNUSED_PARAMETER") it: Unit) {
        replaceFragment(R.id.fragment_container, CreateAccountFragment.create())
    }

    private fun onCompletion(@Suppress("UNUSED_PARAMETER") it: Unit) {
        finishWithSuccess()
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons, and exactly one
     * consent decision is sent.
     */
    fun showEmailPromotionsDialog() {
        showDialog(
            title = getString(R.string.do_you_want_to_receive_email_promotions),
            message = getString(R.string.please_let_us_know_if_you_want_to_occasionally_receive_offers_tutorials__product_updates_we_promise_we_wont_spam_you),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.no_thanks),
            positiveAction = { viewModel.handleConsent(ReviewDecision.APPROVE) },
            negativeAction = { viewModel.handleConsent(ReviewDecision.REJECT) },
            cancelable = false)
    }

    fun showNotificationsDialog() {
        showDialog(
            title = getString(R.string.typeright_would_like_to_send_you_notifications),
            message = getString(R.string.notifications_may_include_alerts_sounds_and_icon_badges_these_can_be_configured_in_settings),
            positiveText = getString(R.string.allow),
            negativeText = getString(R.string.dont_allow),
            positiveAction = { viewModel.handleNotificationStatus(ReviewDecision.APPROVE) },
            negativeAction = { viewModel.handleNotificationStatus(ReviewDecision.REJECT) },
            cancelable = false)
    }

    /**
     * Builds a code for the message from the kind of error; for example, an ApiException with code
     * 409 shows "409", a Google Play services ApiException shows its statusCode, and any other
     * throwable shows "-1".
     */
    private fun showAccountCreationError(throwable: Throwable) {
        val errorCode = when (throwable) {
            is ApiException -> throwable.code.toString()
            is com.google.android.gms.common.api.ApiException -> throwable.statusCode.toString()
            else -> "-1"
        }
        showDialog(
            title = getString(R.string.error),
            message = getString(R.string.creating_user_account_failed_error_code_xyz, errorCode),
            positiveText = getString(R.string.ok)
        )
    }

    /**
     * Any exception thrown by validate counts as invalid input, and the field gets the close icon
     * in place of the done icon.
     */
    fun validateEmailInput(textInput: TextInputEditText) {
        try {
            userValidation.validate(UserValidation.Field.Email, textInput.text.toString())
            textInput.setDoneIcon()
        } catch (e: Exception) {
            textInput.setCloseIcon()
        }
    }

    /**
     * The layout is optional; without it, only the field's icon shows the result.
     */
    fun validatePasswordInput(
        passwordEditText: EditText,
        layout: TextInputLayout? = null
    ) {
        try {
            userValidation.validate(UserValidation.Field.Password, passwordEditText.text.toString())
            // Clears an error left by an earlier failed check.
            layout?.error = null
            passwordEditText.setDoneIcon()
        } catch (e: Exception) {
            layout?.run {
                // Removes the layout's own error icon, so the close icon on the field is the only
                // icon shown; the message is the same whatever the cause of the failure.
                errorIconDrawable = null
                error = getString(R.string.your_password_requires_at_least_8_characters)
            }
            passwordEditText.setCloseIcon()
        }
    }

    /**
     * Hides the keyboard before closing, while the view still exists; the result is set only if
     * the fragment is still attached to an activity.
     */
    fun finishWithSuccess() {
        hideKeyboard()
        activity?.setResult(Activity.RESULT_OK)
        close()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's clicks and fields reach the view model through its variable (id 17)
        viewBinding.setVariable(17, viewModel)
        observeViewModel()
    }
}
