package com.cynolor.foundationkit.tracking

import app.toolbar.Trackable
import app.toolbar.TrackableNameC
import java.io.IOException
import pe.f_2
import pe.k_2
import pe.o_2
import pe.u_2

internal class EventTrackableJsonAdapter {
    @f_2
    @Throws(IOException::class)
    fun read(jsonReader: k_2): Trackable {
        // Stays empty if the key is absent.
        var trackableName = ""
        jsonReader.d()
        while (jsonReader.g()) {
            // If the key appears more than once, the last value wins.
            if (jsonReader.m() == "trackable_name") {
                trackableName = jsonReader.x()
            }
        }
        jsonReader.f()
        return TrackableNameC(trackableName)
    }

    @u_2
    @Throws(IOException::class)
    fun write(jsonWriter: o_2, trackable: Trackable) {
        jsonWriter.d()
        // Only the name is written, so reading it back always gives a TrackableNameC.
        jsonWriter.h("trackable_name").G(trackable.trackableName)
        jsonWriter.g()
    }
}
