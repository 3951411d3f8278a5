/*
 * Subscription data in the server's answer: the shared buy time, order id and active flag, plus
 * trial flag, expiration time, status, and an optional cancel reason and payload.
 * subscriptionStatus is read from strings such as "on_grace" through ServerSubscriptionStatus.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerSubscriptionVerificationData(
    @SerializedName("buy_time") override val buyTime: Long,
    @SerializedName("order_id") override val orderId: String,
    @SerializedName("active") override val active: Boolean,
    @SerializedName("is_trial") val isTrial: Boolean,
    @SerializedName("expiration_time") val expirationTime: Long,
    @SerializedName("subscription_status") val subscriptionStatus: ServerSubscriptionStatus,
    @SerializedName("cancel_reason") val cancelReason: String?,
    @SerializedName("payload") val payload: String?
) : ServerVerificationData
