/*
 * Drives a screen that restores earlier purchases from Huawei and Google billing and offers a way
 * to the account screen. A tap on the primary button starts a coroutine on the fragment's
 * lifecycle. That coroutine asks each provider reported by the billing checker to restore, Huawei
 * first and then Google, off the main thread on the IO dispatcher. Results and caught exceptions
 * are collected. The button then shows success if either provider restored; otherwise an error
 * text chosen from the exceptions goes to the activity-scoped AccountViewModel. Injected fields
 * must be set before onCreateView reads them.
 */
package app.restore

import account.ui.AccountEntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.RestorePurchaseBinding
import app.dispatch.CoroutineDispatchers
import app.purchase2.BillingChecker
import app.purchase2.BillingConfig
import app.purchase2.BillingType2
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.api.NoLicenseException
import com.cynolor.subscriptionkit.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  A [BaseFragment] subclass that is a user interface to restore
 *  purchases.
 *
 *
 *  Use the [RestorePurchasesFragment.create] factory method to
 *  create instances of this fragment.
 *
 */
class RestorePurchasesFragment : BaseFragment(R.layout.fragment_restore_purchases) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var googlePurchaseCoordinator: GooglePurchaseCoordinator

    @Inject
    lateinit var huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator

    @Inject
    lateinit var accountSettings: BillingConfig

    @Inject
    lateinit var billingChecker: BillingChecker

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Casts the base fragment's viewBinding, so it fails if that binding is not a
     * RestorePurchaseBinding.
     */
    private val binding: RestorePurchaseBinding
        get() = viewBinding as RestorePurchaseBinding

    override val title: String
        get() = getString(R.string.restore_purchases)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the super call, which the binding getter depends on, and hands the shared
        // view model to the layout.
        binding.setViewModel(viewModel)
        // The header and footer cards are only made visible here; with accounts disabled they keep
        // the visibility the layout gives them.
        if (accountSettings.isAccountEnabled()) {
            binding.footerCard.visibility = View.VISIBLE
            binding.headerCard.visibility = View.VISIBLE
        }
        binding.primaryButton.setOnClickListener { restorePurchases() }
        binding.secondaryButton.setOnClickListener { openAccountScreen() }
        return binding.root
    }

    /**
     * Lets BaseFragment reach the same AccountViewModel instance used here.
     */
    override val baseViewModel: BaseViewModel get() = viewModel
    /**
     * Scoped to the activity and built by the injected factory, so fragments of one activity share
     * one instance; viewModelFactory must be injected before first access.
     */
    private val viewModel: AccountViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    fun openAccountScreen() {
        startActivity(AccountActivity.createIntent(context, AccountEntryPoint.ONBOARDING))
    }

    /**
     * Providers are tried one after another, never in parallel, so the Huawei attempt finishes
     * before the Google one starts.
     */
    private fun restorePurchases() {
        lifecycleScope.launch {
            binding.primaryButton.startLoading()
            // The button stays disabled while loading so repeated taps cannot start overlapping
            // restores; it is enabled again after both attempts.
            binding.primaryButton.isEnabled = false
            val exceptions = mutableListOf<Exception>()
            var restoredHuawei = false
            var restoredGoogle = false

            // A failure is caught and recorded so the Google attempt still runs.
            if (billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
                try {
                    restoredHuawei =
                        withContext(coroutineDispatchers.io) {
                            huaweiPurchaseCoordinator.restorePurchases()
                        }
                } catch (exception: Exception) {
                    exceptions.add(exception)
                }
            }

            if (billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
                try {
                    restoredGoogle =
                        withContext(coroutineDispatchers.io) {
                            googlePurchaseCoordinator.restorePurchases()
                        }
                } catch (exception: Exception) {
                    exceptions.add(exception)
                }
            }

            // Stays empty on success, which skips the error message below.
            var text = ""
            // One provider succeeding is enough; exceptions from the other are then ignored.
            if (restoredGoogle || restoredHuawei) {
                binding.primaryButton.loadingSuccessful()
            } else {
                binding.primaryButton.loadingFailed()
                // Priority order: any NoLicenseException wins over other failures. For example, if
                // Huawei throws some other exception and Google throws NoLicenseException, the
                // receipt text is shown. With no exceptions, for instance when neither provider is
                // available, the no previous purchases text is shown.
                text = when {
                    exceptions.any { it is NoLicenseException } -> getString(R.string.unable_to_verify_your_receipt_please_try_to_restore_your_purchase_again_later)
                    exceptions.any() -> getString(R.string.something_just_went_wrong_please_try_again)
                    else -> getString(R.string.we_couldnt_find_any_previous_purchases)
                }
            }
            binding.primaryButton.isEnabled = true
            if (text.isNotEmpty()) {
                viewModel.showErrorMessage(text)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment [RestorePurchasesFragment].
         */
        fun create(): RestorePurchasesFragment = RestorePurchasesFragment()
    }
}
