/*
 * Three consent states, each serialized by Gson under the snake-case name in its annotation.
 */
package com.brivirel.android.analytics

import com.google.gson.annotations.SerializedName

enum class DataCollectionConsent {
    @SerializedName("not_determined")
    NOT_DETERMINED,

    @SerializedName("authorized")
    AUTHORIZED,

    @SerializedName("denied")
    DENIED
}
