/*
 * Holds an API key and a server URL read from configuration JSON. A hand-written Gson TypeAdapter
 * maps exactly these two JSON keys to the fields in both directions.
 */
package com.brivirel.android.config

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import com.google.gson.annotations.SerializedName

class AuthConfig {

    @SerializedName("apiKey")
    var apiKey: String? = null

    @SerializedName("serverUrl")
    var serverUrl: String? = null

    /**
     * GSON [TypeAdapter] for class [AuthConfig]
     */
    class TypeAdapter(private val mGson: Gson) : com.google.gson.TypeAdapter<AuthConfig?>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: AuthConfig?) {
            // A null config is written as JSON null, and read() turns that back into null.
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            // A null field is left out instead of being written as null, so a config with no
            // fields serialises as {}.
            if (value.apiKey != null) {
                out.name("apiKey")
                TypeAdapters.STRING.write(out, value.apiKey)
            }
            if (value.serverUrl != null) {
                out.name("serverUrl")
                TypeAdapters.STRING.write(out, value.serverUrl)
            }
            out.endObject()
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): AuthConfig? {
            // Peeking does not consume the token, so each branch below can read or skip it itself.
            val token = `in`.peek()
            return when (token) {
                JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                JsonToken.BEGIN_OBJECT -> {
                    `in`.beginObject()
                    val obj = AuthConfig()
                    while (`in`.hasNext()) {
                        // Unknown keys are skipped, so extra JSON properties do not break parsing;
                        // if a key appears twice, the later value wins.
                        when (`in`.nextName()) {
                            "apiKey" -> obj.apiKey =
                                TypeAdapters.STRING.read(`in`)

                            "serverUrl" -> obj.serverUrl =
                                TypeAdapters.STRING.read(`in`)

                            else -> `in`.skipValue()
                        }
                    }
                    `in`.endObject()
                    obj
                }
                else -> {
                    // Any other token, such as a bare string or an array, is consumed and gives
                    // null instead of throwing, which leaves the reader at the next value.
                    `in`.skipValue()
                    null
                }
            }
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<AuthConfig> = TypeToken.get(AuthConfig::class.java)
        }
    }
}
