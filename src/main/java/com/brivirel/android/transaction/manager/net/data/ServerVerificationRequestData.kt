package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.google.gson.annotations.SerializedName

/**
 * The request sent to the verify and track paths; the server's answer must repeat [hash].
 */
@Keep
data class ServerVerificationRequestData(
    @SerializedName("purchases") val purchases: List<ServerPurchase>,
    @SerializedName("history") val history: ServerPurchaseHistory,
    @SerializedName("device_data") val deviceData: ServerDeviceData,
    @SerializedName("hash") val hash: String
)
