package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializer for [InAppPurpose] which uses a full purpose name for deserialization.
 */
class InAppPurposeDeserializer : JsonDeserializer<InAppPurpose> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): InAppPurpose {
        // A null element is read as premium.
        return when (val purpose = json?.asString ?: FALLBACK_PURPOSE) {
            // Known names return the shared objects. Any other name becomes a new Custom.
            InAppPurpose.REMOVE_ADS_PURPOSE -> InAppPurpose.RemoveAds
            InAppPurpose.PREMIUM_PURPOSE -> InAppPurpose.Premium
            else -> InAppPurpose.Custom(purpose)
        }
    }

    companion object {
        /**
         * Purpose used when the JSON value is missing.
         */
        private const val FALLBACK_PURPOSE = "premium"
    }
}
