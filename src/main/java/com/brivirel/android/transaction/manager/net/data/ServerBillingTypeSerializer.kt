/*
 * Gson serializer that writes any ServerBillingType, Web included, as a bare JSON string of its
 * name, the inverse of ServerBillingTypeDeserializer.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a [ServerBillingType] as its name.
 */
class ServerBillingTypeSerializer : JsonSerializer<ServerBillingType> {

    override fun serialize(
        src: ServerBillingType,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src.name)
}
