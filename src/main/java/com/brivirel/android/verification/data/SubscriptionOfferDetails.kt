/*
 * App-side offer details; unlike the server form, offerTags is never null.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionOfferDetails(
    val offerTags: List<String>,
    val basePlanId: String?,
    val offerId: String?
)
