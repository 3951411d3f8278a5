package com.cynolor.foundationkit.http

import validation.Validatable
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Deserialize and then validates the response, if possible.
 * Expects the response type to implement Validatable
 */
class JsonValidatonInceptor : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val adapter: TypeAdapter<T> = gson.getDelegateAdapter(this, type)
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
