/*
 * Drives the first account screen, which lets the user continue with Google, skip account creation
 * or open the legal pages. onViewCreated reads the entry point from the arguments, shows the skip
 * button only for onboarding, builds the Google sign-in client and wires the button, links and
 * view-model observer. A tap on the Google button launches the sign-in intent through
 * signInLauncher, and the returned task goes straight to the view model. A skip from the view
 * model records the choice, logs an event, sets RESULT_OK on the host activity and closes the
 * screen.
 */
package account.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.android.createTwoLinkText
import app.android.openUrl
import app.android.resolveAttributeResourceId
import app.android.toSpannedHtml
import app.android.withArguments
import app.binding.BaseAuthBinding
import app.events.AccountCreationSkippedEvent
import logging.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.cynolor.grammatica.android.R
import settings.UserSettings
import javax.inject.Inject

class AccountWelcomeFragment :
        AccountFormFragment(R.layout.fragment_account_welcome) {

    companion object {
        /**
         * The entry point is stored under "account_entry_point", the key onViewCreated reads back;
         * a null entry point is stored as well, and the entry-point setup there is then skipped.
         */
        fun newInstance(entryPoint: AccountEntryPoint?): AccountWelcomeFragment {
            return AccountWelcomeFragment()
                    .withArguments { putSerializable("account_entry_point", entryPoint) } as AccountWelcomeFragment
        }
    }

    @Inject lateinit var userSettings: UserSettings

    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires; each result is handed to handleSignInResult.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSignInResult(it)
    }

    /**
     * Observer for skipRequested; the Unit parameter only matches the observer signature. The flag
     * is persisted before the activity result is set and the screen closed.
     */
    private fun onAccountCreationSkipped(unit: Unit) {
        userSettings.accountCreationSkipped = true
        Logger.logEvent(AccountCreationSkippedEvent())
        activity?.setResult(Activity.RESULT_OK)
        close()
    }

    private fun onGoogleSignInClicked(view: View) {
        // Loading is shown before the intent is launched; nothing in this class hides it again, so
        // the result path through the view model follows it.
        viewModel.showLoading()

        val intent = googleSignInClient?.signInIntent
        signInLauncher.launch(intent)
    }

    private fun observeViewModel() {
        viewModel.skipRequested.observe(viewLifecycleOwner, ::onAccountCreationSkipped)
    }

    private fun handleSignInResult(result: ActivityResult) {
        // The task is passed on without being awaited, so success or failure is read by the view
        // model.
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        viewModel.handleGoogleSignInResult(task)
    }

    private fun setupTermsText() {
        if (context != null) {
            val colorId = context!!.resolveAttributeResourceId(R.attr.appColorNeutral3)
            val mainText = getString(R.string.by_continuing_you_acknowledge_our_privacy_policy_and_you_agree_to_our_terms_of_service)
            val termsText = getString(R.string.privacy_policy)
            val conditionsText = getString(R.string.terms_of_service)
            // The first callback opens the privacy policy URL and the second the terms of service
            // URL; each does nothing once the fragment has no activity.
            val twoLinkText = createTwoLinkText(mainText, termsText, conditionsText, colorId,
                    {
                        activity?.let {
                            val url = getString(R.string.url_app_privacy_policy)
                            it.openUrl(url)
                        }
                    },
                    {
                        activity?.let {
                            val url = getString(R.string.url_app_terms_of_service)
                            it.openUrl(url)
                        }
                    })
            binding<BaseAuthBinding>().titleText.setText(twoLinkText, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the clickable spans built by createTwoLinkText would not
            // receive taps.
            binding<BaseAuthBinding>().titleText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupSignInLink() {
        binding<BaseAuthBinding>().subtitleText.setText(getString(R.string.already_have_an_account_sign_in).toSpannedHtml())
    }

    override fun onResume() {
        super.onResume()
        hideToolbar()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed getSerializable overload is only available from API 33 on
        val entryPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("account_entry_point", AccountEntryPoint::class.java) else @Suppress("DEPRECATION") arguments?.getSerializable("account_entry_point") as AccountEntryPoint?
        if (entryPoint != null) {
            viewModel.setEntryPoint(entryPoint)
            // The skip button is made visible only for ONBOARDING; for any other entry point it
            // keeps its layout visibility.
            if (entryPoint == AccountEntryPoint.ONBOARDING) {
                binding<BaseAuthBinding>().skipButton.visibility = View.VISIBLE
            }
        }

        // Only logs an existing Google account; it neither reuses nor signs out that account.
        if (context?.let { GoogleSignIn.getLastSignedInAccount(it) } != null) {
            Logger.log("ACME account already signed in with google")
        }

        if (context != null) {
            val gso =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestProfile()
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build()

            // The client is built only while a context exists; the email, profile and ID token
            // requests shape what the sign-in result carries.
            googleSignInClient = GoogleSignIn.getClient(context!!, gso)
        }

        binding<BaseAuthBinding>().googleSignInButton.setOnClickListener{ onGoogleSignInClicked(it) }

        setupSignInLink()
        setupTermsText()
        observeViewModel()
    }

    /**
     * A null title, matching the toolbar that onResume hides.
     */
    override val title: String? get() = null
}
