/*
 * Shows the purchase screen for the IAP10224 trackable, reported as a purchase view from the
 * in-app purchase prompt. setUpViews gives the binding the base class's proViewModel and this
 * screen's trackable, then bindFooterLinks fills three text views through ImageLoaders.setText:
 * two from fixed string resources with link URLs, and one with the price. It shares its layout and
 * binding type with PopOfferFragment and differs only in its screen and feature trackables.
 */
package app.subscription

import app.android.ImageLoaders
import app.binding.SubscriptionFragmentBinding
import app.zalrilio.BaseZalriLioFragment
import app.toolbar.TrackableAction
import app.toolbar.TrackableFeature
import app.toolbar.TrackableScreen
import app.tracking.PromptTrackingEvent
import app.tracking.PurchaseScreenEvent
import app.tracking.TrackableEvent
import com.cynolor.grammatica.android.R

class InAppPurchaseFragment : BaseZalriLioFragment<SubscriptionFragmentBinding>() {

    override val layoutId: Int = R.layout.fragment_pop10224

    override val primaryParams: TrackableScreen = TrackableEvent.IAP10224.trackable

    override val secondaryParams: TrackableAction = PurchaseScreenEvent.PURCHASE_VIEW.trackable

    override val tertiaryParams: TrackableFeature = PromptTrackingEvent.IN_APP_PURCHASE.trackable

    override fun setUpViews() {
        binding?.run {
            setViewModel(proViewModel)
            setTrackable(primaryParams)
        }
        bindFooterLinks()
    }

    override fun setDismissAction(cancelProActivity: () -> Unit) {}

    fun bindFooterLinks() {
        binding?.cancelView?.run {
            ImageLoaders.setText(this,
                R.string.please_see_our_privacy_policy_and_terms_of_service,
                true,
                false,
                getString(R.string.url_app_privacy_policy),
                getString(R.string.url_app_terms_of_service))
        }

        binding?.priceView?.run {
            ImageLoaders.setText(this,
                R.string.this_subscription_renews_automatically_until_you_cancel,
                true,
                false,
                getString(R.string.url_app_auto_renewal_terms))
        }

        // The observer is tied to the view lifecycle owner. It ignores its argument, reads
        // priceText.value again and passes "-.--" when that value is null.
        proViewModel.priceText.observe(viewLifecycleOwner) {
            binding?.featureLabel2?.run {
                ImageLoaders.setText(this, R.string._7_day_free_trial_auto_renews_at_xyzyear_no_commitment_cancel_anytime, false, false, proViewModel.priceText.value ?: "-.--")
            }
        }
    }
}
