package com.brivirel.bigfoot.util

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/** Convert a string to a [JSONObject] or return null if JSON decoding fails. */
internal fun String.asJson(): JSONObject? = runCatching { JSONObject(this) }.getOrNull()

/**
 * Extract a [Map] from the JSON string using Gson or return null if parsing fails.
 */
internal fun String.extractMap(): Map<String, String>? = try {
    // Malformed JSON, or a value Gson can't read as a string, gives null instead of an exception.
    val type = object : TypeToken<Map<String?, String?>?>() {}.type
    Gson().fromJson(this, type)
} catch (error: Exception) {
    null
}

internal fun String.extractObjectList(): List<Map<String, String>>? {
    return try {
        val type = object : TypeToken<List<Map<String?, String?>>?>() {}.type
        Gson().fromJson<List<Map<String, String>>>(this, type)
    } catch (e: Exception) {
        null
    }
}

internal fun Map<String, String>.prepareMarketingContext(): Map<String, String> =
    mapKeys { entry -> entry.key.replace("am_", "") }

/**
 * serializeNulls writes null properties as explicit nulls instead of dropping them.
 */
internal fun Any.raw(): String = GsonBuilder().serializeNulls().create().toJson(this)

/**
 * Returns the string representation of the bundle as JSON in the format:
 * ```
 * {"key":"value"}
 * ```
 */
internal fun Bundle.rawData(): String {
    val eventProperties = JSONObject()
    keySet().forEach { key ->
        val value = getString(key)
        // getString gives null for non-string values, and JSONObject.put with null drops the key.
        // String values that hold a JSON object are nested as objects.
        eventProperties.put(key, value?.asJson() ?: value)
    }
    return eventProperties.toString()
}

internal fun Bundle.toMap(): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    keySet().forEach { key -> map.putSafe(key, getString(key)) }
    return map
}
