/*
 * Of the three lookups, only resolveDefaultScreen has a non-null result type; the offer and
 * regional lookups may return null. PurchaseScreens passes every call straight through to these
 * methods.
 */
package app.zalrilio

import androidx.fragment.app.Fragment
import app.toolbar.TrackableScreen
import app.toolbar.TrackableTrigger

/**
 * The paywall's screen choice: which screen a trigger or a price currency leads to, and the
 * fragment that shows a screen.
 */
interface ZalriLioRouter {
    fun createFragment(screen: TrackableScreen): Fragment
    fun resolveOfferScreen(trigger: TrackableTrigger): TrackableScreen?
    fun resolveRegionalScreen(priceCurrencyCode: String, trigger: TrackableTrigger): TrackableScreen?
    fun resolveDefaultScreen(trigger: TrackableTrigger): TrackableScreen
}
