/*
 * Groups one subscription offer's token, base plan, optional offer id, pricing phases and tags.
 */
package com.brivirel.android.billing.abstraction

data class SubscriptionProductOffer(
    val offerToken: String,
    val basePlanId: String,
    val offerId: String?,
    val pricingPhases: List<SubscriptionPricingPhase>,
    val tags: List<String>,
)
