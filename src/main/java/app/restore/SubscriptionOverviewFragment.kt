/*
 * Shows the current plan name and short expiration date, and turns four buttons into three
 * web-page links and a purchase-restore call. onCreateView wires the listeners on the binding that
 * BaseFragment supplies. onResume rewrites both texts from the injected SubscriptionInfo, so they
 * refresh each time the screen returns to the foreground. The view model is used here only to
 * report link failures.
 */
package app.restore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsBinding2
import app.purchase2.PurchaseRestorer
import app.purchase2.SubscriptionInfo
import app.dispatch.CoroutineDispatchers
import com.cynolor.grammatica.android.R
import app.base.BaseFragment
import app.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionOverviewFragment : BaseFragment(R.layout.fragment_subscription_overview) {
    private val binding: SettingsBinding2 get() = binding()


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsTracker: CoroutineDispatchers

    @Inject
    lateinit var subscriptionInfo: SubscriptionInfo

    @Inject
    lateinit var manageSubscriptionUtil: PurchaseRestorer


    /**
     * The owner is the activity, so every fragment in it that asks for this type gets the same
     * instance. The factory lambda reads the injected field lazily, so injection must finish
     * before first access.
     */
    val viewModel: SubscriptionOverviewViewModel by viewModels(
            { requireActivity() },
            factoryProducer = { viewModelFactory }
    )

    // region View Events

    fun openAutoRenewalTerms(view: View) {
        openUrl(getString(R.string.url_app_auto_renewal_terms))
    }

    fun openPrivacyPolicy(view: View) {
        openUrl(getString(R.string.url_app_privacy_policy))
    }

    fun openTermsOfService(view: View) {
        openUrl(getString(R.string.url_app_terms_of_service))
    }

    fun onManageSubscriptionClick(view: View) {
        val context = this.context
        // The context is null once the fragment is detached, and the click is then ignored.
        if (context != null) {
            // Runs in the fragment's lifecycle scope, so the restore call is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                manageSubscriptionUtil.restorePurchases(context)
            }
        }
    }

    private fun openUrl(urlString: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        // startActivity throws when no installed app handles ACTION_VIEW for the URI; any
        // exception becomes the generic error instead of a crash.
        try {
            startActivity(browserIntent)
        } catch (e: Exception) {
            viewModel.showGenericError()
        }
    }

    // endregion

    override val baseViewModel: BaseViewModel get() = viewModel

    override val title: String get() = getString(R.string.subscription)


    private fun updateSubscriptionInfo() {
        binding.captionText.text = subscriptionInfo.getPlanName();
        binding.footerText.text = subscriptionInfo.expirationDateShort;
    }


    // region Lifecycle
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The superclass's returned view is discarded; the root comes from the binding below.
        super.onCreateView(inflater, container, savedInstanceState)

        // bindings
        binding.apply {
            lifecycleOwner = this@SubscriptionOverviewFragment
            primaryButton.setOnClickListener { openAutoRenewalTerms(it) }
            tertiaryButton.setOnClickListener { openPrivacyPolicy(it) }
            quaternaryButton.setOnClickListener { openTermsOfService(it) }
            secondaryButton.setOnClickListener { onManageSubscriptionClick(it) }
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateSubscriptionInfo();
    }

    // endregion

    companion object {
        fun newInstance() = SubscriptionOverviewFragment()
    }

}
