package com.brivirel.device.info.location

import androidx.annotation.Keep
import z9.c_2

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class RegionResponse(
    @c_2("iso_region")
    val region: String,

    @c_2("generated_at")
    val generatedDate: String
)
