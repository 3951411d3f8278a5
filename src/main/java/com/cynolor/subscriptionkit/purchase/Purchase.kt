/*
 * Declares the store-neutral purchase fields, with State as an empty marker that
 * HuaweiPurchase.State implements.
 */
package com.cynolor.subscriptionkit.purchase

interface Purchase {

    val purchaseToken: String
    val orderId: String
    val packageName: String
    val productId: String
    val purchaseTime: Long
    val purchaseState: State
    val autoRenewing: Boolean

    interface State
}
