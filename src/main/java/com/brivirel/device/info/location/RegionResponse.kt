/*
 * Gson model for the region reply, mapping the JSON fields "iso_region" and "generated_at"; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.brivirel.device.info.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionResponse(
    @SerializedName("iso_region")
    val region: String,

    @SerializedName("generated_at")
    val generatedDate: String
)
