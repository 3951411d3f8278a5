/*
 * As an object it is one shared instance. Because every method returns null, no AdjustEvent is
 * ever built here.
 */
package id

import com.adjust.sdk.AdjustEvent
import tracking.PlatformTracker

/**
 * The Google Play build's Adjust events. Each event needs its Adjust event token; the tree holds
 * none of them, so every event is null and is not sent.
 */
object GooglePlayTracker : PlatformTracker {
    override fun signUpEvent(): AdjustEvent? = null

    override fun purchaseEvent(): AdjustEvent? = null

    override fun viewEvent(): AdjustEvent? = null

    override fun addToCartEvent(): AdjustEvent? = null
}
