/*
 * Chooses which paywall screen to show and which fragment renders it. The resolve methods map a
 * trigger or a price currency code to a TrackableScreen. The offer and regional resolvers return
 * null when nothing matches, while resolveDefaultScreen always returns a screen. createFragment
 * turns a screen into a fragment based on billingChecker.preferredProvider, and unknown screens
 * fall back to name matching in fragmentFor.
 */
package app.subscription

import androidx.fragment.app.Fragment
import app.zalrilio.ZalriLioRouter
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import app.toolbar.TrackableScreen
import app.toolbar.TrackableTrigger
import app.tracking.PaywallSource
import app.tracking.TrackableEvent

class PaywallScreenRouter(private val billingChecker: BillingChecker) : ZalriLioRouter {
    /**
     * Under GOOGLE the three known screens map directly to their fragments, while other screens
     * and other providers go to fragmentFor.
     */
    override fun createFragment(screen: TrackableScreen): Fragment = when (billingChecker.preferredProvider) {
        BillingType2.GOOGLE -> when (screen) {
            TrackableEvent.POP10213.trackable -> OnboardingPopFragment()
            TrackableEvent.POP10224.trackable -> PopOfferFragment()
            TrackableEvent.IAP10224.trackable -> InAppPurchaseFragment()
            else -> fragmentFor(screen)
        }
        else -> fragmentFor(screen)
    }

    /**
     * Only these four paywall sources have an offer screen, and every other trigger gets null.
     */
    override fun resolveOfferScreen(trigger: TrackableTrigger): TrackableScreen? = when (trigger) {
        PaywallSource.SECOND_PHASE.trackable -> TrackableEvent.POP10029.trackable
        PaywallSource.YEARLY_URL.trackable -> TrackableEvent.YEARLY_OFFER_URL.trackable
        PaywallSource.MANAGE_SUBSCRIPTIONS.trackable -> TrackableEvent.YEARLY_OFFER_MANAGE_SUBSCRIPTIONS.trackable
        PaywallSource.DISMISSED_PURCHASE_VIEW_X_TIMES.trackable -> TrackableEvent.YEARLY_OFFER_SKIPPED_3_TIMES.trackable
        else -> null
    }

    /**
     * The trigger is not read: "INR" gives POP10213 and every other code gives null.
     */
    override fun resolveRegionalScreen(priceCurrencyCode: String, trigger: TrackableTrigger): TrackableScreen? = when (priceCurrencyCode) {
        "INR" -> TrackableEvent.POP10213.trackable
        else -> null
    }

    /**
     * For example, FORTYEIGHTHOURS becomes "rmd", which contains neither key and so ends at
     * IAP10224. SECOND_PHASE returns POP10029 without reaching screenForSource.
     */
    override fun resolveDefaultScreen(trigger: TrackableTrigger): TrackableScreen {
        val source = when (trigger) {
            PaywallSource.ONBOARDING.trackable -> "pop"
            PaywallSource.SECOND_PHASE.trackable -> return TrackableEvent.POP10029.trackable
            PaywallSource.FORTYEIGHTHOURS.trackable -> "rmd"
            else -> "iap"
        }

        return source.screenForSource()
    }

    fun String.screenForSource(): TrackableScreen {
        return when {
            contains("pop") -> TrackableEvent.POP10224.trackable
            contains("iap") -> TrackableEvent.IAP10224.trackable
            else -> TrackableEvent.IAP10224.trackable
        }
    }

    /**
     * Non-GOOGLE providers always get PopOfferFragment. Under GOOGLE, only names containing "pop"
     * do, and everything else gets InAppPurchaseFragment.
     */
    fun fragmentFor(screen: TrackableScreen): Fragment =
        when (billingChecker.preferredProvider) {
            BillingType2.GOOGLE -> when {
                screen.trackableName.contains("pop") -> PopOfferFragment()
                screen.trackableName.contains("iap") -> InAppPurchaseFragment()
                else -> InAppPurchaseFragment()
            }
            else -> PopOfferFragment()
        }
}
