/*
 * Describes the sending library as a name, an SDK version serialized as sdk_version, and an
 * environment.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Source(
    val name: String,
    @SerializedName("sdk_version")
    val sdkVersion: String,
    val environment: String,
)
