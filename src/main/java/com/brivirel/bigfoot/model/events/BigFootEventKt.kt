/*
 * Extension helpers that turn a BigFootEvent into parameters for other analytics tools, serialize
 * its data and set its source. thirdPartyParams passes the data of custom events through
 * unchanged. For typed events, it flattens each JSON-object value into one parameter per field.
 */
@file:JvmName("BigFootEventKt")

package com.brivirel.bigfoot.model.events

import android.os.Bundle

import com.brivirel.bigfoot.util.rawData

import com.google.gson.JsonParser

import org.json.JSONException

private const val KEY_BIG_FOOT_SOURCE = "bf_event_source"

fun BigFootEvent.thirdPartyParams(): Bundle {
    val params = Bundle()

    // When a source is set, it goes in first, so a data key with the same name would overwrite it.
    eventSource?.let {
        params.putString(KEY_BIG_FOOT_SOURCE, it)
    }

    if (type == BigFootEventType.CUSTOM) {
        params.putAll(data)
    } else {
        data.keySet().forEach {
            // Keys whose value is not a string read as null here and are skipped.
            val jsonValue = data.getString(it) ?: return@forEach

            runCatching {
                val jsonObject = JsonParser.parseString(jsonValue)
                if (jsonObject.isJsonObject) {
                    jsonObject.asJsonObject.entrySet()
                        .forEach { curEntry ->
                            val value = if (curEntry.value.isJsonPrimitive) {
                                curEntry.value.asString
                            } else {
                                curEntry.value.toString()
                            }
                            // The field key is joined to the parameter key. A key "custom" holding
                            // {"a":1,"b":{"c":2}} gives custom_a = "1" and custom_b = "{"c":2}".
                            params.putString("${it}_${curEntry.key}", value)
                        }
                } else {
                    params.putString(it, jsonValue)
                }
            }.onFailure { _ -> params.putString(it, jsonValue) }
        }
    }

    return params
}

@Throws(JSONException::class)
fun BigFootEvent.rawData(): String = data.rawData()

fun BigFootEvent.withSource(source: String?): BigFootEvent = this.apply { eventSource = source }
