/*
 * Gson deserializer that maps a purpose string to the shared RemoveAds or Premium object when it
 * matches exactly, and otherwise to a new Custom holding the raw string, so unknown purposes are
 * kept.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [ServerInAppPurpose] from its name; unknown names become Custom.
 */
class ServerPurposeDeserializer : JsonDeserializer<ServerInAppPurpose> {

    /**
     * Matching is case-sensitive: "Premium" becomes Custom("Premium").
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServerInAppPurpose = when (val name = json.asString) {
        ServerInAppPurpose.REMOVE_ADS_PURPOSE -> ServerInAppPurpose.RemoveAds
        ServerInAppPurpose.PREMIUM_PURPOSE -> ServerInAppPurpose.Premium
        else -> ServerInAppPurpose.Custom(name)
    }
}
