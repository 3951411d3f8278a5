/*
 * Input for launchBillingFlow: a product, an optional offer token, and optional fields for
 * replacing an existing SKU.
 */
package com.brivirel.android.billing.abstraction

data class BillingFlowParams(
    val productDetails: ProductDetails,
    val offerToken: String?,
    val oldSku: String?,
    val purchaseToken: String?,
    val replaceSkusProrationMode: ProrationMode?,
    val isSubscription: Boolean
)
