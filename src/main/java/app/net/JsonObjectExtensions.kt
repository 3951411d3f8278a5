/*
 * Gson lookups that treat a missing key and a JSON null both as null.
 */
package app.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.getNonNullElement(key: String): JsonElement? =
        if (has(key) && !get(key).isJsonNull) get(key) else null

/**
 * Only an empty string becomes null; a whitespace-only value such as " " is returned.
 */
fun JsonObject.getNonBlankString(key: String): String? = getNonNullElement(key)?.asString?.ifEmpty { null }

fun JsonObject.getNonEmptyObject(key: String): JsonArray? = (getNonNullElement(key) as? JsonArray)?.takeIf { it.count() > 0 }
