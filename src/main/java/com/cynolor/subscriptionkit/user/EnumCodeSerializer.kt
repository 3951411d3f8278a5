/*
 * Maps an enum to a fixed int code and back through two parallel arrays; the descriptor presents
 * the value as a plain int. A subclass supplies the name, entries and codes.
 */
package com.cynolor.subscriptionkit.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum as its integer code instead of its name: [values] and [codes] are paired by
 * index. An unknown code fails decoding.
 */
open class EnumCodeSerializer<E : Enum<E>>(
    serialName: String,
    private val values: Array<E>,
    private val codes: Array<Int>,
) : KSerializer<E> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: E) {
        // For example, values [A, B] with codes [10, 20] write B as 20. An entry missing from
        // values gives index -1, and the array access then throws.
        encoder.encodeInt(codes[values.indexOf(value)])
    }

    override fun deserialize(decoder: Decoder): E {
        val code = decoder.decodeInt()
        // If a code is listed twice, it decodes to the entry at its first index.
        val index = codes.indexOf(code)
        if (index < 0) throw SerializationException("Unknown code $code for ${descriptor.serialName}")
        return values[index]
    }
}
