/*
 * Shows a forgot-password screen whose single text field is checked as an email address. Each
 * value from the view model's newsletterStatus sets the field's done or close icon and enables or
 * disables the submit button. Each passwordResetSent message opens an OK dialog. Both streams are
 * observed with the view lifecycle owner, after onViewCreated hands the view model to the layout
 * binding.
 */
package account.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.setCloseIcon
import app.android.setDoneIcon
import app.review.ReviewMessage
import app.base.BaseFragment
import app.base.BaseViewModel
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserValidation
import app.binding.TextInputBinding
import javax.inject.Inject

internal class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {
    /**
     * Fetched from binding() on every access, so it is only usable while the fragment has a view.
     */
    private val binding: TextInputBinding get() = binding()


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so viewModelFactory must be injected by then or the lateinit
     * read throws.
     */
    private val viewModel: AuthViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var userValidation: UserValidation

    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    override val title: String? get() {
        return context?.getString(R.string.forgot_password)
    }

    private fun validateEmailField() {
        try {
            // validate signals an invalid value by throwing, and any exception at all leads to the
            // close icon.
            userValidation.validate(UserValidation.Field.Email, binding.inputField.text.toString())
            binding.inputField.setDoneIcon()
        } catch (e: Exception) {
            binding.inputField.setCloseIcon()
        }
    }

    private fun updateSubmitButton() {
        // Enabled only when the same validation returns without throwing.
        binding.submitButton.isEnabled = try {
            userValidation.validate(UserValidation.Field.Email, binding.inputField.text.toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            newsletterStatus.observe(viewLifecycleOwner) { onEmailTextChanged(it) }
            passwordResetSent.observe(viewLifecycleOwner) { showAlert(it) }
        }
    }

    private fun onEmailTextChanged(text: String) {
        // Empty text leaves the icon unchanged, but the button state is recomputed on every
        // emission.
        if (text.isNotEmpty()) {
            validateEmailField()
        }
        updateSubmitButton()
    }

    private fun showAlert(alert: ReviewMessage) {
        showDialog(getString(alert.title), getString(alert.message), getString(R.string.ok))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplies the icon after a configuration change, even when the field is empty.
        validateEmailField()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's field and button reach the view model through its variable (id 17)
        binding.setVariable(17, viewModel)

        observeViewModel()
    }

    companion object {
        fun newInstance() = ForgotPasswordFragment()
    }
}
