package com.cynolor.foundationkit.tracking

import androidx.annotation.Keep
import z9.a_2
import z9.c_2

/**
 * Stops code shrinking from removing or renaming this class or its field.
 */
@Keep
data class PurchaseViewConfig(
    @a_2
    @c_2(value = "cta")
    val callToAction: Map<String, String>,
)
