package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializer for [InAppPurpose] which uses a full purpose name for serialization.
 */
class InAppPurposeSerializer : JsonSerializer<InAppPurpose> {

    /**
     * Only the name is written, so a Custom named "premium" reads back as Premium. Null is written
     * as premium.
     */
    override fun serialize(
        src: InAppPurpose?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive((src ?: InAppPurpose.Premium).name)
}
