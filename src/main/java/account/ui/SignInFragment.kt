/*
 * Runs the email and password sign-in form on top of the shared account view model. Email and
 * password LiveData from the view model are observed, and each change validates that field and
 * then re-checks both, enabling the submit button only when userValidation accepts both values. A
 * failed login shows an error on the password field, which clears once the user types a new
 * password. A reset request swaps in ForgotPasswordFragment, and the keyboard's done action on the
 * password field triggers login.
 */
package account.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.android.setOnDoneAction
import app.android.toSpannedHtml
import app.binding.ComposeLayoutBinding
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.R.id as Ids
import com.cynolor.subscriptionkit.user.UserValidation

class SignInFragment : AccountFormFragment(R.layout.fragment_sign_in) {

    companion object {
        fun newInstance(): SignInFragment = SignInFragment()
    }

    /**
     * Empty text gets no icon, but the submit button is re-checked, so clearing a field disables
     * it.
     */
    private fun onEmailTextChanged(s: String) {
        if (s.isNotEmpty()) {
            validateEmailInput(binding<ComposeLayoutBinding>().emailInput)
        }
        validateInputs()
    }

    private fun onPasswordTextChanged(s: String) {
        if (s.isNotEmpty()) {
            // Clears the message set by showSignInError once the user types a new password.
            binding<ComposeLayoutBinding>().passwordLayout.error = null
            validatePasswordInput(binding<ComposeLayoutBinding>().passwordInput)
        }
        validateInputs()
    }

    /**
     * The Unit parameter only matches the observer signature; the message is attached to the
     * password layout because a failure does not tell which field was wrong.
     */
    private fun showSignInError(unit: Unit) {
        binding<ComposeLayoutBinding>().passwordLayout.error = getString(R.string.your_email_address_or_password_is_incorrect)
    }

    private fun openForgotPassword(unit: Unit) {
        replaceFragment(Ids.fragment_container, ForgotPasswordFragment.newInstance())
    }

    private fun observeViewModel() {
        viewModel.loginEmail.observe(viewLifecycleOwner, ::onEmailTextChanged)
        viewModel.loginPassword.observe(viewLifecycleOwner, ::onPasswordTextChanged)
        viewModel.loginFailed.observe(viewLifecycleOwner, ::showSignInError)
        viewModel.passwordResetRequested.observe(viewLifecycleOwner, ::openForgotPassword)
    }


    fun setupLinks() {
        binding<ComposeLayoutBinding>().leftButton.setText(getString(R.string.i_forgot_my_password).toSpannedHtml())
        binding<ComposeLayoutBinding>().emailLabel.setText(getString(R.string.i_want_to_sign_up_for_an_account).toSpannedHtml())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the per-field checks after a configuration change so both inputs show their
        // validation state again.
        validateEmailInput(binding<ComposeLayoutBinding>().emailInput)
        validatePasswordInput(binding<ComposeLayoutBinding>().passwordInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLinks()
        observeViewModel()

        binding<ComposeLayoutBinding>().emailInput.requestFocus()
        showKeyboard()

        // The keyboard's done action on the password field submits; it bypasses the enabled state
        // of rightButton.
        binding<ComposeLayoutBinding>().passwordInput.setOnDoneAction {
            viewModel.login()
        }
    }

    override val title: String? get() = context?.getString(R.string.sign_in)

    /**
     * validate throws on an invalid value, and any exception disables rightButton. With a valid
     * email and an empty password, the second call throws and the button stays disabled; only when
     * both calls return is it enabled.
     */
    fun validateInputs() {
        try {
            userValidation.validate(UserValidation.Field.Email, binding<ComposeLayoutBinding>().emailInput.text.toString())
            userValidation.validate(UserValidation.Field.Password, binding<ComposeLayoutBinding>().passwordInput.text.toString())
            binding<ComposeLayoutBinding>().rightButton.isEnabled = true
        } catch (e: Exception) {
            binding<ComposeLayoutBinding>().rightButton.isEnabled = false
        }
    }
}
