package subscription

import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserPurchase.SubscriptionStatus
import logging.Logger

/**
 * Keeps the current subscription status and the purchase that came with a status change.
 */
class SubscriptionManager {

    var status: SubscriptionStatus? = null
    private var purchase: UserPurchase? = null
    private var listeners = mutableSetOf<Listener>()

    /** Hears status changes that updateSubscriptionStatus reports. */
    fun interface Listener {
        fun onSubscriptionStatusChanged(status: SubscriptionStatus, purchase: UserPurchase)
    }

    /**
     * The new status is stored before any check, so it is kept even when nothing follows.
     */
    fun updateSubscriptionStatus(newSubscriptionStatus: SubscriptionStatus, userPurchase: UserPurchase) {
        Logger.debug("SUBS update subscription status")
        val oldSubscriptionStatus = status
        Logger.debug("SUBS update subscription status old: $oldSubscriptionStatus new: $newSubscriptionStatus")
        this.status = newSubscriptionStatus
        // GRACE_PERIOD is handled on every call, even when the status is unchanged.
        if (oldSubscriptionStatus != newSubscriptionStatus
            || newSubscriptionStatus == SubscriptionStatus.GRACE_PERIOD
        ) {
            // A first status of PAUSED is not treated as a change
            if (oldSubscriptionStatus == null && newSubscriptionStatus == SubscriptionStatus.PAUSED) {
                return
            }
            // Only the latest purchase is kept, since each call without listeners overwrites the
            // previous one.
            if (listeners.isEmpty()) {
                // Keep the purchase while no listener is registered
                purchase = userPurchase
            } else {
                // Notify listeners of the status change
                listeners.forEach {
                    Logger.debug("SUBS notify subscription status change")
                    it.onSubscriptionStatusChanged(newSubscriptionStatus, userPurchase)
                }
            }
        }
    }

}
