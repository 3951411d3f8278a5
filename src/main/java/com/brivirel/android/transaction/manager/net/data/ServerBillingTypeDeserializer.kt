/*
 * Gson deserializer that turns the server's billing-type string into a ServerBillingType: exactly
 * "google" or "huawei" return the shared objects, and any other string becomes a new Web that
 * keeps the raw name.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [ServerBillingType] from its name; a name other than google or huawei is a web billing
 * provider.
 */
class ServerBillingTypeDeserializer : JsonDeserializer<ServerBillingType> {

    /**
     * Matching is exact and case-sensitive, so "Google" becomes Web("Google"), not Google.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServerBillingType = when (val name = json.asString) {
        ServerBillingType.GOOGLE_BILLING_TYPE -> ServerBillingType.Google
        ServerBillingType.HUAWEI_BILLING_TYPE -> ServerBillingType.Huawei
        else -> ServerBillingType.Web(name)
    }
}
