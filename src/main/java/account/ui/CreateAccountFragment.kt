/*
 * Drives the sign-up screen: it fills the legal text with two tappable links and watches the view
 * model's sign-up email and password values. Each change updates that field's icon and re-checks
 * both fields together, and only that combined check enables the login button. The Done action on
 * the password field starts sign-up, and a configuration change runs both field checks again.
 */
package account.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.android.createTwoLinkText
import app.android.openUrl
import app.android.resolveAttributeResourceId
import app.android.setOnDoneAction
import app.binding.LoginFormBinding2
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserValidation

class CreateAccountFragment : AccountFormFragment(R.layout.fragment_create_account) {

    private fun setupLegalLinks() {
        // Skipped when the fragment has no context, so the label keeps its text from the layout.
        context?.run {
            val text = getString(R.string.by_continuing_you_acknowledge_our_privacy_policy_and_you_agree_to_our_terms_of_service)
            val linkText = createTwoLinkText(
                text,
                getString(R.string.privacy_policy),
                getString(R.string.terms_of_service),
                resolveAttributeResourceId(R.attr.appColorNeutral3),
                {
                    activity?.openUrl(getString(R.string.url_app_privacy_policy))
                },
                {
                    activity?.openUrl(getString(R.string.url_app_terms_of_service))
                }
            )
            // A spannable text alone does not react to taps; LinkMovementMethod makes the two link
            // spans clickable.
            binding<LoginFormBinding2>().privacyPolicyLabel.run {
                setText(linkText, TextView.BufferType.SPANNABLE)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.signUpEmail.observe(viewLifecycleOwner, ::onEmailChanged)
        viewModel.signUpPassword.observe(viewLifecycleOwner, ::onPasswordChanged)
    }

    /**
     * Email is checked first; if it fails, the password check is skipped and the button is
     * disabled. The button is enabled only when both checks pass.
     */
    fun validateInputs() {
        try {
            userValidation.validate(UserValidation.Field.Email, binding<LoginFormBinding2>().emailInput.text.toString())
            userValidation.validate(
                UserValidation.Field.Password,
                binding<LoginFormBinding2>().passwordInput.text.toString()
            )
            binding<LoginFormBinding2>().loginButton.isEnabled = true
        } catch (e: Exception) {
            binding<LoginFormBinding2>().loginButton.isEnabled = false
        }
    }

    private fun onEmailChanged(email: String) {
        // An empty value gets no icon, so an untouched field shows no close icon; the button is
        // still re-checked, so a cleared field disables it.
        if (email.isNotEmpty()) {
            binding<LoginFormBinding2>().emailInput.run {
                validateEmailInput(this)
            }
        }
        validateInputs()
    }

    private fun onPasswordChanged(password: String) {
        if (password.isNotEmpty()) {
            binding<LoginFormBinding2>().passwordInput.run {
                // Passes the layout so a failed check also shows the inline error text under the
                // password field.
                validatePasswordInput(this, binding<LoginFormBinding2>().passwordLayout)
            }
        }
        validateInputs()
    }

    /**
     * Checks both fields again whether or not they are empty, so their icons and the inline error
     * are set again after the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding<LoginFormBinding2>().emailInput.run {
            validateEmailInput(this)
        }
        binding<LoginFormBinding2>().passwordInput.run {
            validatePasswordInput(this, binding<LoginFormBinding2>().passwordLayout)
        }
    }

    companion object {
        fun create() = CreateAccountFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class binds the view model and adds its observers first; the observers here are
        // added on top of them.
        super.onViewCreated(view, savedInstanceState)

        setupLegalLinks()
        observeViewModel()

        binding<LoginFormBinding2>().emailInput.requestFocus()
        updateToolbar()

        // Done on the keyboard starts sign-up directly, whether or not the login button is
        // enabled.
        binding<LoginFormBinding2>().passwordInput.setOnDoneAction {
            viewModel.signUp()
        }
    }

    /**
     * Null while the fragment is detached.
     */
    override val title: String? get() {
        return context?.getString(R.string.create_account)
    }
}
