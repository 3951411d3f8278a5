/*
 * Two padding sides, serialized as the lowercase strings right and left.
 */
package com.cynolor.grammatica.android.predictions.tensorflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaddingDirection {
    @SerialName("right")
    RIGHT,
    @SerialName("left")
    LEFT
}
