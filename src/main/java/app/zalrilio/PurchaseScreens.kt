/*
 * Answers the paywall's questions about screens by passing each one straight to the injected
 * router, with no logic of its own. It covers a fixed offer screen per trigger, a regional screen
 * per price currency, a default screen, and the fragment for a chosen screen.
 */
package app.zalrilio

import androidx.fragment.app.Fragment
import app.toolbar.TrackableScreen
import app.toolbar.TrackableTrigger

/**
 * The paywall screens as the paywall asks for them, answered by the app's router.
 */
class PurchaseScreens(private val router: ZalriLioRouter) {

    /** The offer screen fixed for [trigger], or null when the screen is to be looked up. */
    fun screenForTrigger(trigger: TrackableTrigger): TrackableScreen? = router.resolveOfferScreen(trigger)

    /** A regional screen for prices in [priceCurrencyCode], or null to keep the current one. */
    fun screenForCurrency(priceCurrencyCode: String, trigger: TrackableTrigger): TrackableScreen? =
        router.resolveRegionalScreen(priceCurrencyCode, trigger)

    /** The default screen for [trigger]. */
    fun screenFor(trigger: TrackableTrigger): TrackableScreen = router.resolveDefaultScreen(trigger)

    fun createFragment(screen: TrackableScreen): Fragment = router.createFragment(screen)
}
