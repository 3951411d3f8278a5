package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.google.gson.annotations.SerializedName

/**
 * The data part of the server's answer. [nextCheckTime] is when the client should ask again.
 */
@Keep
data class ServerPurchaseVerificationResult(
    @SerializedName("subscriptions") val subscriptions: List<ServerSubscriptionVerification>?,
    @SerializedName("inapps") val inapps: List<ServerInAppVerification>?,
    @SerializedName("user") val user: ServerBillingUser?,
    @SerializedName("next_check_time") val nextCheckTime: Long?
)
