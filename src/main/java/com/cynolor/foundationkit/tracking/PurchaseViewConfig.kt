/*
 * Holds a string-to-string map serialized under the JSON key "cta", kept from code shrinking.
 */
package com.cynolor.foundationkit.tracking

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseViewConfig(
    @Expose
    @SerializedName(value = "cta")
    val callToAction: Map<String, String>,
)
