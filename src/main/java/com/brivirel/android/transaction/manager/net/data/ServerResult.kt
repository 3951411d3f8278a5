package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a verify or track request. [hash] repeats the hash of the request; a
 * nonzero [error] means the server could not handle it.
 */
@Keep
data class ServerResult(
    @SerializedName("hash") val hash: String,
    @SerializedName("error") val error: Int,
    @SerializedName("data") val data: ServerPurchaseVerificationResult
)
