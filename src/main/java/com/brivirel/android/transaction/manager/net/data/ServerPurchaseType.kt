/*
 * Wire form of a purchase type; Gson writes and reads the lower-case SerializedName values.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ServerPurchaseType {
    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("inapp")
    INAPP
}
