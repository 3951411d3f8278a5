/*
 * Subscription state as the server spells it; Gson's enum adapter reads a string outside these
 * five values as null rather than failing.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ServerSubscriptionStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("on_grace")
    ON_GRACE,

    @SerializedName("on_hold")
    ON_HOLD,

    @SerializedName("on_pause")
    ON_PAUSE,

    @SerializedName("cancelled")
    CANCELLED
}
