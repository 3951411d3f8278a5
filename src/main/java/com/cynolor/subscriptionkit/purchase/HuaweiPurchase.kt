/*
 * Holds one Huawei subscription purchase as a serializable value under the shared Purchase
 * contract. The secondary constructor copies fields from the SDK's InAppPurchaseData and turns its
 * integer purchase state into the nested State enum through fromCode.
 */
package com.cynolor.subscriptionkit.purchase

import com.huawei.hms.iap.entity.InAppPurchaseData
import kotlinx.serialization.Serializable

@Serializable
data class HuaweiPurchase(
    val subscriptionId: String,
    override val purchaseToken: String,
    override val orderId: String,
    override val packageName: String,
    override val productId: String,
    override val purchaseTime: Long,
    override val purchaseState: State,
    override val autoRenewing: Boolean,
) : Purchase {

    /**
     * Maps the SDK's orderID to orderId and isAutoRenewing to autoRenewing, and converts the raw
     * state code rather than storing it.
     */
    constructor(inAppPurchaseData: InAppPurchaseData) : this(
        inAppPurchaseData.subscriptionId,
        inAppPurchaseData.purchaseToken,
        inAppPurchaseData.orderID,
        inAppPurchaseData.packageName,
        inAppPurchaseData.productId,
        inAppPurchaseData.purchaseTime,
        State.fromCode(inAppPurchaseData.purchaseState),
        inAppPurchaseData.isAutoRenewing,
    )

    enum class State(val code: Int) : Purchase.State {
        UNKNOWN(-1),
        INITIALIZED(0),
        PURCHASED(1),
        CANCELED(2),
        REFUNDED(3),

        ;

        companion object {

            // Codes without a matching entry map to UNKNOWN
            fun fromCode(code: Int): State {
                // Codes are unique, so at most one entry matches: fromCode(1) gives PURCHASED, and
                // fromCode(-1) matches UNKNOWN directly.
                return values().firstOrNull { it.code == code } ?: UNKNOWN
            }
        }
    }
}
