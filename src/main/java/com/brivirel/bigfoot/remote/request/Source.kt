package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import z9.c_2

/**
 * Kept so code shrinking does not remove or rename it.
 */
@Keep
internal data class Source(
    val name: String,
    @c_2("sdk_version")
    val sdkVersion: String,
    val environment: String,
)
