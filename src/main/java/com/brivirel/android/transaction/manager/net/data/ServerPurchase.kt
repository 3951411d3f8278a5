/*
 * One store purchase as the client reports it in a verification request. type is written as
 * "subscription" or "inapp" through ServerPurchaseType's SerializedName values, and billingType as
 * its name string; token, order id, payload and ids may be null, while existOnGoogle is always
 * sent.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerPurchase(
    @SerializedName("product_id") val productId: String,
    @SerializedName("type") val type: ServerPurchaseType,
    @SerializedName("purchase_token") val purchaseToken: String?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("developer_payload") val developerPayload: String?,
    @SerializedName("sdk_version") val sdkVersion: String?,
    @SerializedName("exist_on_google") val existOnGoogle: Boolean,
    @SerializedName("billing_type") val billingType: ServerBillingType,
    @SerializedName("subscription_id") val subscriptionId: String?,
    @SerializedName("bundle_id") val bundleId: String?
)
