/*
 * Base for screens that inflate a data-binding layout chosen by the subclass and share an
 * activity-scoped ZalriLioViewModel. onCreateView inflates layoutId with the view lifecycle as
 * owner. If inflation throws, it logs the error, shows the error dialog and returns no view.
 * onViewCreated then fetches the view model, calls setUpViews, seeds an empty billingStatus with
 * the injected call-to-action text and reports the screen view. Subclasses can therefore rely on
 * proViewModel inside setUpViews.
 */
package app.zalrilio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.header.ZalriLioViewModel
import app.purchase2.BillingChecker
import app.toolbar.PrimaryTrackingParams
import app.toolbar.SecondaryTrackingParams
import app.toolbar.TertiaryTrackingParams
import app.ui.ErrorResourcesDialog
import app.ui.autoCleared
import logging.Logger
import app.di2.ViewModelFactory
import app.base.BaseFragment
import javax.inject.Inject

abstract class BaseZalriLioFragment<T : ViewDataBinding> : BaseFragment() {

    class CallToAction(val callToActionText: String)

    protected var binding: T? by autoCleared()

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var errorResourcesDialog: ErrorResourcesDialog

    @Inject
    internal lateinit var subscriptionManager: BillingChecker

    /**
     * The default call-to-action text (PurchaseModule.createCallToAction), used when the inventory
     * gave none.
     */
    @Inject
    internal lateinit var fallbackString: CallToAction


    protected val items = emptyList<Any>()

    protected abstract val layoutId: Int
    abstract val primaryParams: PrimaryTrackingParams
    abstract val secondaryParams: SecondaryTrackingParams
    abstract val tertiaryParams: TertiaryTrackingParams

    internal lateinit var proViewModel: ZalriLioViewModel

    internal abstract fun setDismissAction(dismissAction: () -> Unit)

    internal abstract fun setUpViews()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A null return means the framework never calls onViewCreated, so the setup there is
        // skipped after a failed inflation.
        return try {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            binding?.lifecycleOwner = viewLifecycleOwner
            binding?.root
        } catch (e: Exception) {
            Logger.d(e)
            errorResourcesDialog.show(activity)
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // proViewModel must be assigned here, because setUpViews and the lines after it read it.
        activity?.let { fragmentActivity ->
            proViewModel = ViewModelProvider(fragmentActivity, viewModelFactory).get(ZalriLioViewModel::class.java)
        }

        setUpViews()
        // Fall back to the default call-to-action text when none is set
        if (proViewModel.billingStatus.value.isNullOrEmpty()) {
            // Both null and an empty string trigger the fallback; a non-empty value already set on
            // the shared view model is kept.
            proViewModel.billingStatus.value = fallbackString.callToActionText
        }

        // Runs on each view creation, so a recreated view reports the screen view again.
        proViewModel.trackScreenView(primaryParams, tertiaryParams, secondaryParams)
    }
}
