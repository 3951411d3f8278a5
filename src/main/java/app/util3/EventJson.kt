/*
 * Serializes an Event to JSON through Moshi with EventJsonAdapter, building a new Moshi instance
 * on each call.
 */
package app.util3

import com.cynolor.appkit.tracking.backendtrackingapi.EventJsonAdapter
import com.squareup.moshi.Moshi
import logging.Event

fun Event.toJson2(): String {
    val moshi: Moshi = Moshi.Builder().add(EventJsonAdapter()).build()
    val eventAdapter = moshi.adapter(Event::class.java)
    return eventAdapter.toJson(this)
}
