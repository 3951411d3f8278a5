/*
 * Holds a model's padding direction, mask symbol and allowed characters from serialized fields,
 * with char forms derived lazily on first access.
 */
package com.cynolor.grammatica.android.predictions.tensorflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModelConfig(
    @SerialName("padding_direction")
    val paddingDirection: PaddingDirection,
    @SerialName("mask_symbol")
    val maskSymbol: String,
    @SerialName("allowed_characters")
    val allowedCharactersString: String
) {
    /**
     * Any length other than exactly one, such as "ab", yields the character with code 0.
     */
    val maskSymbolChar: Char by lazy { if (maskSymbol.length == 1) maskSymbol[0] else 0.toChar() }
    val allowedCharacterArray: CharArray by lazy {
        allowedCharactersString.toCharArray()
    }
}
