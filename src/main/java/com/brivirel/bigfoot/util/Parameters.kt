/*
 * Wraps a set of parameters as both an org.json object and its raw text, and provides a Gson
 * serializer that writes them out as a JSON object. The serializer goes through each top-level key
 * and takes the string form of its value. It tries to parse that string as JSON, recursing into
 * nested objects and arrays. Any value that fails to parse, or whose primitive Gson cannot write,
 * is kept as a plain string primitive.
 */
package com.brivirel.bigfoot.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Type
import java.text.NumberFormat
import org.json.JSONObject

/**
 * Holds parameters as a [JSONObject] together with their raw JSON string.
 */
@Keep
class Parameters {
    /**
     * Returns a [JSONObject] that contains the parameters included with the object.
     * @return a JSON object wrapping the parameters
     */
    val json: JSONObject

    /** Returns the raw data (JSON string) that was included with the object. */
    val raw: String

    constructor(params: String) {
        // Throws if the string is not a JSON object, so neither field is set for bad input.
        json = JSONObject(params)
        raw = params
    }

    constructor(params: Map<String, String>) {
        raw = params.rawData()
        json = JSONObject(params)
    }

    /**
     * JSON serializer for [Parameters]. String values that hold JSON are parsed into JSON
     * elements.
     */
    class Serializer : JsonSerializer<Parameters> {
        override fun serialize(
            src: Parameters?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?,
        ): JsonElement? {
            // A null source yields null rather than a JSON null element.
            return src?.json?.process()
        }

        private fun JSONObject.process(): JsonElement {
            return keys().asSequence()
                .map { key -> key to this[key].toString() }
                .map { pair ->
                    pair.second.let { field ->
                        pair.first to runCatching {
                            // Worked cases: "" stays an empty string, "42" becomes the number 42,
                            // and "{"a":1}" becomes a nested object. Text that cannot be parsed,
                            // or that fails the validity check, falls back through getOrDefault to
                            // the original string.
                            val element = when {
                                field.isEmpty() -> JsonPrimitive(field)
                                // The string is read once to test for a primitive and parsed again
                                // to build the element.
                                JsonParser.parseReader(reader(field)).isJsonPrimitive -> JsonParser.parseString(
                                    field,
                                )

                                else -> JsonParser.parseReader(reader(field))?.parse()
                                    ?: JsonParser.parseString(field)
                            }
                            // Runs inside runCatching, so a primitive that Gson refuses to write
                            // replaces the whole element with the raw string.
                            element.checkPrimitiveValidity()
                            element
                        }.getOrDefault(JsonPrimitive(field))
                    }
                }
                .fold(JsonObject()) { map, pair ->
                    map.add(pair.first, pair.second)
                    // Keys come from a single JSONObject, so each key is added once.
                    map
                }
        }

        /** Creates a lenient [JsonReader] for the source string. */
        private fun reader(source: String): JsonReader =
            JsonReader(StringReader(source)).apply { isLenient = true }

        private fun getFieldValue(source: Any, name: String): Any? =
            source::class.java.declaredFields
                .find { it.name == name }
                ?.let { field ->
                    field.isAccessible = true
                    // Returns null when the runtime class declares no field with that name;
                    // inherited fields are not searched.
                    field.get(source)
                }

        /** Serializes the value of a primitive so that values Gson cannot write fail here. */
        private fun JsonElement.checkPrimitiveValidity() {
            when (this) {
                is JsonPrimitive -> Gson().toJson(value())
            }
        }

        /**
         * Reads the primitive's stored value by reflection; if reading fails or yields null, the
         * primitive itself is returned.
         */
        private fun JsonPrimitive.value() =
            runCatching { getFieldValue(this, "value")?.let { field -> field.unwrapNumber() } }
                .getOrNull() ?: this

        /**
         * A LazilyParsedNumber is turned into a concrete Number with the default-locale
         * NumberFormat, so Gson checks an actual numeric value.
         */
        private fun Any.unwrapNumber(): Any =
            if (this is LazilyParsedNumber) NumberFormat.getInstance().parse(toString()) else this

        private fun JsonPrimitive.parse(): JsonElement {
            return try {
                val element = JsonParser.parseReader(reader(toString()))
                element.checkPrimitiveValidity()
                // Leniently re-reading a number's text may yield a structured element, which is
                // walked again; primitives and nulls end the recursion.
                if (element.isJsonPrimitive || element.isJsonNull) element else element.parse()
            } catch (e: Exception) {
                this
            }
        }

        private fun JsonObject.parse(): JsonObject =
            JsonObject().apply {
                this@parse.entrySet()
                    .forEach { add(it.key, it.value.parse()) }
            }

        private fun JsonArray.parse(): JsonArray = JsonArray().apply {
            this@parse.forEach {
                add(it.parse())
            }
        }

        private fun JsonElement.parse(): JsonElement = when {
            isJsonObject -> asJsonObject.parse()
            isJsonArray -> asJsonArray.parse()
            // Only numeric primitives are re-read; strings, booleans and nulls pass through
            // unchanged.
            isJsonPrimitive && asJsonPrimitive?.isNumber == true -> asJsonPrimitive.parse()
            else -> this
        }
    }
}
