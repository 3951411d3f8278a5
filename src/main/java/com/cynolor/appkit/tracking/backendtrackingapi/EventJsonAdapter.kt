/*
 * Turns Event objects into one flat JSON object through Moshi's @ToJson hook. write emits
 * event_name first, then adds screen, position, product and a nested config object according to
 * the concrete event type. writeConfig builds that config object and nests a cta map only when
 * call-to-action entries exist. Deserialization is a stub, so this adapter is for writing only.
 */
package com.cynolor.appkit.tracking.backendtrackingapi

import analyticsevents.TrackedEvent
import app.events.Purchase2
import app.events.ScreenViewEvent
import logging.Event
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that writes tracking events as JSON.
 */
class EventJsonAdapter {

    enum class Attributes(val key: String) {
        EventName("event_name"),
        Screen("screen"),
        ScreenType("type"),
        /**
         * The trigger is written under the JSON key "position", not "trigger".
         */
        Trigger("position"),
        Product("product"),
        Config("config"),
        Cta("cta"),
    }

    @ToJson
    fun write(jsonWriter: JsonWriter, event: Event) {
        jsonWriter.beginObject()
        jsonWriter.name(Attributes.EventName.key).value(event.eventName)

        // TrackedEvent writes only event_name; any other unlisted Event type throws
        // NotImplementedError.
        when (event) {
            is ScreenViewEvent -> {
                jsonWriter.name(Attributes.Screen.key).value(event.screen.trackableName)
                // A null trigger reaches JsonWriter as a null value, so whether "position" appears
                // depends on the writer's serializeNulls setting.
                jsonWriter.name(Attributes.Trigger.key).value(event.trigger?.trackableName)
                writeConfig(jsonWriter, event.purchaseViewConfig)
            }

            is Purchase2 -> {
                jsonWriter.name(Attributes.Screen.key).value(event.screen.trackableName)
                jsonWriter.name(Attributes.Trigger.key).value(event.trigger?.trackableName)
                jsonWriter.name(Attributes.Product.key).value(event.product.trackableName)
                writeConfig(jsonWriter, event.purchaseViewConfig)
            }

            is TrackedEvent -> Unit
            else -> throw NotImplementedError()
        }

        jsonWriter.endObject()
    }

    private fun writeConfig(writer: JsonWriter, config: PurchaseViewConfig?) {
        val writeCta = config?.callToAction?.entries?.isNotEmpty() ?: false
        // The config object is always written: a null config or an empty callToAction map yields
        // "config":{} with no cta key.
        writer.name(Attributes.Config.key).beginObject()
        if (writeCta) {
            writer.name(Attributes.Cta.key).beginObject()
            config?.callToAction?.entries?.forEach {
                writer.name(it.key).value(it.value)
            }
            writer.endObject()
        }
        writer.endObject()
    }

    /**
     * Reading events is not supported; always returns null.
     */
    @FromJson
    fun read(jsonReader: JsonReader): Event? = null
}
