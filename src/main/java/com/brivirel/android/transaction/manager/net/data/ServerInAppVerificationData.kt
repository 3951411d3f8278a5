/*
 * Purchase data of an in-app entry: the shared buy time, order id and active flag, plus an
 * optional payload string.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerInAppVerificationData(
    @SerializedName("buy_time") override val buyTime: Long,
    @SerializedName("order_id") override val orderId: String,
    @SerializedName("active") override val active: Boolean,
    @SerializedName("payload") val payload: String?
) : ServerVerificationData
