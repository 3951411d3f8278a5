/*
 * Defines the common receipt fields, with Source serialized as lowercase "google" or "huawei"
 * instead of the enum constant names.
 */
package com.cynolor.subscriptionkit.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface Receipt {

    val purchase_source: Source
    val token: String

    @Serializable
    enum class Source {
        @SerialName("google")
        GOOGLE,

        @SerialName("huawei")
        HUAWEI,

        ;
    }
}
