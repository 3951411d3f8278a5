/*
 * Builds the Google variant of Receipt from either a parsed GooglePurchase or a billing library
 * Purchase, and serializes it with kotlinx under the name google.
 */
package com.cynolor.subscriptionkit.purchase

import com.android.billingclient.api.Purchase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor is private, so every receipt is built from a purchase and gets purchase_source
 * GOOGLE. Each SerialName gives the JSON key its field is written under.
 */
@Serializable
@SerialName("google")
class GoogleReceipt private constructor(
    override val purchase_source: Receipt.Source,
    override val token: String,
    @SerialName("package") val packageName: String,
    @SerialName("subscription_id") val productId: String,
    @SerialName("order_id") val orderId: String
) : Receipt {

    constructor(purchase: GooglePurchase) : this(
        purchase_source = Receipt.Source.GOOGLE,
        token = purchase.purchaseToken,
        packageName = purchase.packageName,
        productId = purchase.productId,
        orderId = purchase.orderId
    )

    constructor(purchase: Purchase) : this(
        purchase_source = Receipt.Source.GOOGLE,
        token = purchase.purchaseToken,
        packageName = purchase.packageName,
        // first SKU of the purchase, or empty when there is none
        productId = purchase.skus.firstOrNull() ?: "",
        orderId = purchase.orderId
    )
}
