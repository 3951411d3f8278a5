/*
 * Gson model of the stored payment JSON, mapping the api_key and subscription_ids fields; the id
 * list may be absent.
 */
package com.brivirel.android.transaction.manager.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class PaymentInfo(
    val system: String,
    @SerializedName("api_key")
    val apiKey: String,
    @SerializedName("subscription_ids")
    val subscriptionId: List<String>?
)
