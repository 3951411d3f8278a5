/*
 * Store-neutral product description; originalProduct keeps the library's own object untyped, and
 * the SUBS type marks a subscription.
 */
package com.brivirel.android.billing.abstraction

data class ProductDetails(
    val originalProduct: Any?,
    val sku: String,
    val name: String,
    val title: String,
    val description: String,
    val type: BillingClient.SkuType,
    val subscriptionOffers: List<SubscriptionProductOffer>,
    val oneTimePurchaseOffer: OneTimePurchaseOffer?
) {
    val isSubscription: Boolean
        get() = type == BillingClient.SkuType.SUBS
}
