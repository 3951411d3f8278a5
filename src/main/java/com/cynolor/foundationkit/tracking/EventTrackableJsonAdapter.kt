/*
 * Converts between Trackable and a JSON object that carries only its name under "trackable_name".
 * Reading walks every key and wraps the name it finds in a TrackableNameC. Writing emits that
 * single field.
 */
package com.cynolor.foundationkit.tracking

import app.toolbar.Trackable
import app.toolbar.TrackableNameC
import java.io.IOException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class EventTrackableJsonAdapter {
    @FromJson
    @Throws(IOException::class)
    fun read(jsonReader: JsonReader): Trackable {
        var trackableName = ""
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            if (jsonReader.nextName() == "trackable_name") {
                trackableName = jsonReader.nextString()
            } else {
                // Values under any other key are skipped, so extra fields are ignored instead of
                // failing the read.
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return TrackableNameC(trackableName)
    }

    @ToJson
    @Throws(IOException::class)
    fun write(jsonWriter: JsonWriter, trackable: Trackable) {
        jsonWriter.beginObject()
        jsonWriter.name("trackable_name").value(trackable.trackableName)
        jsonWriter.endObject()
    }
}
