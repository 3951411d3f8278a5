/*
 * Shows the POP10213 purchase screen, reported as a purchase view from the onboarding prompt,
 * using the header binding and its own layout. setUpViews hands proViewModel and the screen
 * trackable to the binding, then bindFooterLinks fills four text views through
 * ImageLoaders.setText. Two get fixed strings with link URLs, one gets the observed price and one
 * gets a fixed word. Every binding access is a safe call, so a null binding leaves the views
 * untouched.
 */
package app.subscription

import app.android.ImageLoaders
import app.binding.BaseHeaderBinding
import app.zalrilio.BaseZalriLioFragment
import app.toolbar.TrackableAction
import app.toolbar.TrackableFeature
import app.toolbar.TrackableScreen
import app.tracking.PromptTrackingEvent
import app.tracking.PurchaseScreenEvent
import app.tracking.TrackableEvent
import com.cynolor.grammatica.android.R

class OnboardingPopFragment : BaseZalriLioFragment<BaseHeaderBinding>() {

    override val layoutId: Int = R.layout.fragment_pop10213

    override val primaryParams: TrackableScreen = TrackableEvent.POP10213.trackable

    override val secondaryParams: TrackableAction = PurchaseScreenEvent.PURCHASE_VIEW.trackable

    override val tertiaryParams: TrackableFeature = PromptTrackingEvent.ONBOARDING.trackable

    override fun setUpViews() {
        binding?.run {
            setHeaderModel(proViewModel)
            setToolbarModel(primaryParams)
        }
        bindFooterLinks()
    }

    override fun setDismissAction(cancelProActivity: () -> Unit) {}

    private fun bindFooterLinks() {
        binding?.statusText?.run {
            ImageLoaders.setText(this,
                R.string.please_see_our_privacy_policy_and_terms_of_service,
                true,
                false,
                getString(R.string.url_app_privacy_policy),
                getString(R.string.url_app_terms_of_service))
        }

        binding?.badgeText?.run {
            ImageLoaders.setText(this,
                R.string.this_subscription_renews_automatically_until_you_cancel,
                true,
                false,
                getString(R.string.url_app_auto_renewal_terms))
        }

        // The observer runs for the view lifecycle and reads priceText.value again on each change,
        // showing "-.--" while it is null.
        proViewModel.priceText.observe(viewLifecycleOwner) {
            binding?.hintText?.run {
                ImageLoaders.setText(this, R.string._7_day_free_trial_xyzyear_after_trial_ends, false, false, proViewModel.priceText.value ?: "-.--")
            }
        }

        // The extra argument is the literal "Plus", not a resource string.
        binding?.counterText?.run {
            ImageLoaders.setText(this, R.string.take_your_skills_to_the_next_level_with_typeright_xyz, false, false, "Plus")
        }
    }
}
