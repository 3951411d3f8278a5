/*
 * Turns a JSON object keyed by billing type into a ServerBillingUser, with one account per entry.
 * deserialize walks the entries, and parseBillingType maps each key through the Gson context to a
 * ServerBillingType.
 */
package com.brivirel.android.transaction.manager.net.data.user

import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Deserializes [ServerBillingUser] from JSON returned by user endpoint.
 */
class ServerBillingUserDeserializer : JsonDeserializer<ServerBillingUser> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): ServerBillingUser {
        // A null element yields a user with no accounts, while a non-object element throws from
        // asJsonObject.
        val userRaw = json?.asJsonObject ?: return ServerBillingUser(emptyList())
        // Each value must be a JSON object; a missing or JSON-null id becomes an empty string, and
        // an unmapped key defaults to Google.
        val accounts = userRaw.entrySet().map { (key, value) ->
            ServerBillingAccount(
                id = value.asJsonObject[KEY_ID]?.stringOrNull().orEmpty(),
                billingType = parseBillingType(key, context) ?: ServerBillingType.Google,
                sourceApp = value.asJsonObject[KEY_SOURCE_APP]?.stringOrNull()
            )
        }
        return ServerBillingUser(accounts)
    }

    /**
     * Any exception from the context becomes null, so the caller applies its default type.
     */
    private fun parseBillingType(
        accountKey: String,
        context: JsonDeserializationContext
    ): ServerBillingType? = runCatching {
        context.deserialize<ServerBillingType>(
            JsonPrimitive(accountKey),
            ServerBillingType::class.java
        )
    }.getOrNull()

    private fun JsonElement.stringOrNull(): String? =
        if (isJsonNull) null else asString

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_SOURCE_APP = "source_app"
    }
}
