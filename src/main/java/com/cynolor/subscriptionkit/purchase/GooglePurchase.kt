/*
 * Purchase record with value equality over all eight properties, including the mutable
 * acknowledgement flag. Its State enum maps numeric codes to states.
 */
package com.cynolor.subscriptionkit.purchase

/**
 * isAcknowledged is the only mutable property and defaults to null. Because equals and hashCode
 * include it, changing it while the object sits in a hash set or serves as a map key can make the
 * object unfindable.
 */
class GooglePurchase(
    override val purchaseToken: String,
    override val orderId: String,
    override val packageName: String,
    override val productId: String,
    override val purchaseTime: Long,
    override val purchaseState: State,
    override val autoRenewing: Boolean,
    var isAcknowledged: Boolean? = null) : Purchase {

    enum class State(val code: Int): Purchase.State {
        /**
         * We cannot identify the purchase state.
         */
        UNKNOWN(-1),

        UNSPECIFIED_STATE(0),

        PURCHASED(1),

        PENDING(2);

        companion object {
            /**
             * Linear search over the codes. Any unlisted code, such as 3 or -5, falls back to
             * UNKNOWN, and -1 itself also maps to UNKNOWN.
             */
            fun fromCode(value: Int): State {
                return values().find {
                    it.code == value
                } ?: UNKNOWN
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GooglePurchase) return false

        if (purchaseToken != other.purchaseToken) return false
        if (orderId != other.orderId) return false
        if (packageName != other.packageName) return false
        if (productId != other.productId) return false
        if (purchaseTime != other.purchaseTime) return false
        if (purchaseState != other.purchaseState) return false
        if (autoRenewing != other.autoRenewing) return false
        if (isAcknowledged != other.isAcknowledged) return false

        return true
    }

    /**
     * Uses the same eight properties as equals, so equal purchases hash alike. autoRenewing counts
     * as 1 or 0, and a null isAcknowledged counts as 0.
     */
    override fun hashCode(): Int {
        var result = purchaseToken.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + purchaseTime.hashCode()
        result = 31 * result + purchaseState.hashCode()
        result = 31 * result + (if (autoRenewing) 1 else 0)
        result = 31 * result + (isAcknowledged?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GooglePurchase(purchaseToken=$purchaseToken, " +
                "orderId=$orderId, " +
                "packageName=$packageName, " +
                "productId=$productId, " +
                "purchaseTime=$purchaseTime, " +
                "purchaseState=$purchaseState, " +
                "autoRenewing=$autoRenewing, " +
                "isAcknowledged=$isAcknowledged)"
    }
}
