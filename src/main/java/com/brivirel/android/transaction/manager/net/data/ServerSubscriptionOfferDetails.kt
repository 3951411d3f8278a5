/*
 * Offer details of a subscription in the server's answer; every field may be absent, offerTags
 * included.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerSubscriptionOfferDetails(
    @SerializedName("offer_tags") val offerTags: List<String>?,
    @SerializedName("base_plan_id") val basePlanId: String?,
    @SerializedName("offer_id") val offerId: String?
)
