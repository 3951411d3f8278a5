/*
 * Server verdict on a purchase, read from "valid", "invalid" or "cannot_verify" through their
 * SerializedName values.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ServerValidationStatus {
    @SerializedName("valid")
    VALID,

    @SerializedName("invalid")
    INVALID,

    @SerializedName("cannot_verify")
    CANNOT_VERIFY
}
