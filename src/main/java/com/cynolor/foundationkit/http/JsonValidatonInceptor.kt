package com.cynolor.foundationkit.http

import validation.Validatable
import ca.a_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.s_2
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Deserialize and then validates the response, if possible.
 * Expects the response type to implement Validatable
 */
class JsonValidatonInceptor : s_2 {
    override fun <T> create(gson: Gson, type: a_2<T>): TypeAdapter<T>? {
        val adapter: TypeAdapter<T> = gson.r(this, type)
        // Every type is wrapped, including those that don't implement Validatable.
        return InterceptorAdapter(adapter)
    }

    /**
     * Checks if returned objects are valid if they implement Validatable,
     * and passes in the current object otherwise.
     *
     * @param delegate The underlying type adapter
     */
    class InterceptorAdapter<T>(private val delegate: TypeAdapter<T>) : TypeAdapter<T>() {
        override fun write(jsonWriter: JsonWriter, t: T) {
            // Writing is passed straight through without validation.
            delegate.write(jsonWriter, t)
        }

        override fun read(jsonReader: JsonReader): T? {
            val obj: T? = delegate.read(jsonReader)
            // An object that fails its own check is returned as null, the same as a missing value.
            return if (obj is Validatable && !obj.valid(obj)) {
                null
            } else {
                obj
            }
        }
    }
}
