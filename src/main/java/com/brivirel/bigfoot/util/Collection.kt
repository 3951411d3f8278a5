/*
 * Extension helpers that build org.json and Gson objects from string lists and maps, skipping null
 * values on insert.
 */
package com.brivirel.bigfoot.util

import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun List<String>.asJson(): JSONArray {
    val jsonArray = JSONArray()
    // Each element goes in as its asJson() result, or as the plain string when that result is
    // null.
    forEach { jsonArray.put(it.asJson() ?: it) }
    return jsonArray
}

/**
 * A null value leaves any existing entry for the key unchanged rather than removing it.
 */
internal fun <K, V : Any> MutableMap<K, V>.putSafe(key: K, value: V?) {
    if (value != null) put(key, value)
}

internal fun Map<String, String>.rawData(): String {
    val jsonObject = JSONObject()
    // Same per-value conversion as Map.asJson, but serialised straight to a string.
    keys.forEach { key -> jsonObject.put(key, this[key]?.asJson() ?: this[key]) }
    return jsonObject.toString()
}

internal fun JsonObject.putSafe(key: String, value: String?) {
    if (value != null) addProperty(key, value)
}

@Throws(JSONException::class)
internal fun JSONObject.putSafe(key: String, value: Any?) {
    if (value != null) put(key, value)
}

@Throws(JSONException::class)
internal fun Map<String, String>.asJson(): JSONObject {
    val jsonObject = JSONObject()
    keys.forEach { key -> jsonObject.put(key, this[key]?.asJson() ?: this[key]) }
    return jsonObject
}

internal fun List<String>.rawData(): String {
    val jsonArray = JSONArray()
    forEach { jsonArray.put(it.asJson() ?: it) }
    return jsonArray.toString()
}
