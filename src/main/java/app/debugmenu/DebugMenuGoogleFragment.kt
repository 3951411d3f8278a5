/*
 * Debug screen whose buttons either dump the billing coordinator's purchase data to the log or
 * start a subscription purchase flow for the monthly-trial or yearly plan. onCreateView inflates
 * the binding and wires each button to a private click handler, which delegates to a public action
 * method. Each action runs its coordinator calls in lifecycleScope on the injected main
 * dispatcher, so they are cancelled when the fragment's lifecycle is destroyed. Both switch
 * methods build the same settings-tagged PurchaseSource, refresh products, and then pass the
 * chosen product identifier to the coordinator's billing flow.
 */
package app.debugmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.PurchaseOptionsBindingBase
import app.dispatch.CoroutineDispatchers
import app.license.PlusProduct
import app.tracking.PaywallSource
import app.tracking.PromptTrackingEvent
import app.tracking.TrackableEvent
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import kotlinx.coroutines.launch
import logging.Logger
import app.base.BaseFragment
import javax.inject.Inject

class DebugMenuGoogleFragment : BaseFragment() {

  /// LateInit ///
  @Inject
  lateinit var purchaseCoordinator: GooglePurchaseCoordinator

  @Inject
  lateinit var coroutineDispatchers: CoroutineDispatchers

  /// Vars ///
  private var binding: PurchaseOptionsBindingBase? = null

  /// Lifecycle ///

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_debugmenu_google, container, false)

    // Listeners are attached before the view is returned, so every button responds as soon as it
    // is shown.
    bindClickListeners()

    return binding?.scrollView
  }


  private fun bindClickListeners() {
    // Method references work here because each handler takes the single View parameter that
    // View.OnClickListener expects.
    binding?.firstButton?.setOnClickListener(::onFirstClick)
    binding?.secondButton?.setOnClickListener(::onSecondClick)
    binding?.yearlyButton?.setOnClickListener(::onYearlyClick)
    binding?.monthlyButton?.setOnClickListener(::onMonthlyClick)
    binding?.noOpButton?.setOnClickListener( ::onNoOpClick)
  }

  /// OnClick Actions
  private fun onFirstClick(view: View) {
    logSubscriptions()
  }

  private fun onSecondClick(view: View) {
    logStorePurchases()
  }

  private fun onYearlyClick(view: View) {
    switchSubToYearly()
  }

  private fun onMonthlyClick(view: View) {
    switchSubToMonthly()
  }

  private fun onNoOpClick(view: View) {
    doNothing()
  }

  fun logSubscriptions() {
    lifecycleScope.launch(coroutineDispatchers.main) {
      // "subs" limits the history query to subscription purchases. Each entry is logged with its
      // position in the list.
      val purchases = purchaseCoordinator.getPurchaseHistoryForSkuType("subs")

      purchases.forEachIndexed { i, purchase ->
        Logger.debug("--- purchase $i: $purchase");
      }
    }
  }

  fun logStorePurchases() {
    lifecycleScope.launch(coroutineDispatchers.main) {
      val purchases = purchaseCoordinator.getStorePurchases()

      purchases.forEachIndexed { i, purchase ->
        Logger.debug("--- purchase $i: $purchase");
      }
    }
  }


  /// Subscription Switches

  fun switchSubToMonthly() {
    // Tags the purchase as coming from the settings direct option, the in-app purchase prompt and
    // the settings paywall. The last slot is left null.
    val purchaseSource = PurchaseSource(TrackableEvent.SETTINGS_DIRECT_OPTION.trackable,
      PromptTrackingEvent.IN_APP_PURCHASE.trackable,
      PaywallSource.SETTINGS.trackable,
      null)

    // Logs the cached product count before the fetch, so a null here shows that no products had
    // been loaded yet.
    Logger.debug("--- switchsubtomonthly; puCo.products.size: ${purchaseCoordinator.cachedProducts.value?.size}")

    lifecycleScope.launch(coroutineDispatchers.main) {
      // Products are fetched again before the billing flow starts, so the coordinator's product
      // data is current when launchBillingFlow runs.
      purchaseCoordinator.fetchProducts()

      // activity is null once the fragment is detached. In that case the coroutine ends without
      // starting a billing flow.
      activity?.let { activity ->
        purchaseCoordinator.launchBillingFlow(
          activity,
          PlusProduct.PLUS_MONTHLY_TRIAL.productIdentifier,
          purchaseSource,
          object : GooglePurchaseCoordinator.PurchaseCompletedListener {

            override fun onResult(result: Result<Unit>) {
              return
            }
          })
      }

    }

  }

  fun doNothing() {
  }

  fun switchSubToYearly() {
    val purchaseSource = PurchaseSource(TrackableEvent.SETTINGS_DIRECT_OPTION.trackable,
      PromptTrackingEvent.IN_APP_PURCHASE.trackable,
      PaywallSource.SETTINGS.trackable,
      null)

    Logger.debug("--- switchsubtoyearly; puCo.products.size: ${purchaseCoordinator.cachedProducts.value?.size}")

    lifecycleScope.launch(coroutineDispatchers.main) {
      // Follows the same order as the monthly switch: refresh products first, then launch only if
      // the fragment is still attached.
      purchaseCoordinator.fetchProducts()

      activity?.let { activity ->
        purchaseCoordinator.launchBillingFlow(
          activity,
          PlusProduct.PLUS_YEARLY.productIdentifier,
          purchaseSource,
          object : GooglePurchaseCoordinator.PurchaseCompletedListener {

            override fun onResult(result: Result<Unit>) {
              return
            }
          })
      }

    }

  }

  companion object {
    /**
     * Passing the section number through the arguments bundle lets it survive when the system
     * re-creates the fragment.
     */
    fun newInstance(sectionNumber: Int): DebugMenuGoogleFragment {
      val fragment = DebugMenuGoogleFragment()
      val bundle = Bundle()
      bundle.putInt("section_number", sectionNumber)
      fragment.arguments = bundle

      return fragment
    }
  }

}
