/*
 * Product details keyed by id: either a subscription with its offers, or a one-time product with a
 * single price.
 */
package com.brivirel.android.billing

import com.brivirel.android.verification.data.Period

sealed class ProductInfo(val id: String) {

    class SubscriptionProductInfo(
        id: String,
        val offers: List<SubscriptionOffer>
    ) : ProductInfo(id) {
        /**
         * offerToken is the value BillingBridge.purchase takes to buy this offer; offerId may be
         * null.
         */
        data class SubscriptionOffer(
            val offerToken: String,
            val basePlanId: String,
            val offerId: String?,
            val tags: List<String>,
            val phases: List<SubscriptionPhase>
        )

        /**
         * One pricing stage of an offer, with both the numeric price and the display price.
         */
        data class SubscriptionPhase(
            val price: Double,
            val localizedPrice: String,
            val currency: String,
            val period: Period,
            val cycleCount: Int
        )
    }

    class OneTimeProductInfo(
        id: String,
        val price: Double,
        val localizedPrice: String,
        val currency: String
    ) : ProductInfo(id)
}
