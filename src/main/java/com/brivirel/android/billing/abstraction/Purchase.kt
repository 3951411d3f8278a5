/*
 * Holds one in-app billing purchase as immutable values, with nullable payload, subscription id
 * and raw JSON, and a state drawn from a nested three-value enum.
 */
package com.brivirel.android.billing.abstraction

/**
 * Represents an in-app billing purchase.
 */
data class Purchase(
    val purchaseState: PurchaseState,
    val sku: String,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
    val packageName: String,
    val developerPayload: String?,
    val orderId: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
    val subscriptionId: String?,
    val originalJson: String?,
) {
    enum class PurchaseState {
        UNSPECIFIED_STATE, PURCHASED, PENDING
    }
}
