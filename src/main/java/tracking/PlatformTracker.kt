/*
 * Each method returns a fresh event to send, or null when that store has no token for it.
 */
package tracking

import com.adjust.sdk.AdjustEvent

/**
 * Builds the Adjust events of a store's build; an event it has no token for is null and not sent.
 */
interface PlatformTracker {
    fun signUpEvent(): AdjustEvent?

    fun purchaseEvent(): AdjustEvent?

    fun viewEvent(): AdjustEvent?

    fun addToCartEvent(): AdjustEvent?
}
