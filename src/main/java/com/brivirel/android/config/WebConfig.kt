/*
 * Reads the web help section of configuration JSON into three nullable fields through a
 * hand-written Gson TypeAdapter, and toHelpConfig then turns them into a HelpWebConfig with no
 * null fields. Parsing accepts missing keys. The required help_version is checked only on
 * conversion, so a config without it parses without error but throws when converted.
 */
package com.brivirel.android.config

import android.app.Application
import com.google.gson.Gson
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.reflect.TypeToken
import java.io.IOException
import com.google.gson.annotations.SerializedName

class WebConfig {

    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("help_version")
    var helpVersion: String? = null

    @SerializedName("web_content_host")
    var webContentHost: String? = null

    /**
     * Converts WebConfig to HelpWebConfig, handles defaults.
     * @app - application context is needed to extract app id if not specified in the app config file
     */
    fun toHelpConfig(app: Application): HelpWebConfig {
        // help_version is the only field with no fallback, so converting a config that lacks it
        // throws IllegalArgumentException.
        val version = helpVersion ?: throw IllegalArgumentException("'help_version' should be specified")
        // If app_id is absent, the app's own package name is used.
        val appId = appId ?: app.packageName
        // If web_content_host is absent, a fixed default host is used.
        val webContentHost = webContentHost ?: "help-content.example"
        return HelpWebConfig(
            version = version,
            appId = appId,
            webContentHost = webContentHost
        )
    }

    /**
     * GSON [TypeAdapter] for class [WebConfig]
     */
    class TypeAdapter(private val mGson: Gson) : com.google.gson.TypeAdapter<WebConfig?>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: WebConfig?) {
            // A null config becomes JSON null, which read() maps back to null.
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            // Each field is written under its snake_case JSON name and only when it is non-null,
            // so a round trip keeps absent fields absent and toHelpConfig still applies the same
            // defaults.
            if (value.appId != null) {
                out.name("app_id")
                TypeAdapters.STRING.write(out, value.appId)
            }
            if (value.helpVersion != null) {
                out.name("help_version")
                TypeAdapters.STRING.write(out, value.helpVersion)
            }
            if (value.webContentHost != null) {
                out.name("web_content_host")
                TypeAdapters.STRING.write(out, value.webContentHost)
            }
            out.endObject()
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): WebConfig? {
            // Peeking leaves the token unconsumed, so the chosen branch below can read or skip it.
            val token = `in`.peek()
            return when (token) {
                JsonToken.NULL -> {
                    `in`.nextNull()
                    null
                }
                JsonToken.BEGIN_OBJECT -> {
                    `in`.beginObject()
                    val obj = WebConfig()
                    while (`in`.hasNext()) {
                        // Keys must match the snake_case names exactly; any other key is skipped,
                        // and a duplicate key keeps its later value.
                        when (`in`.nextName()) {
                            "app_id" -> obj.appId =
                                TypeAdapters.STRING.read(`in`)

                            "help_version" -> obj.helpVersion =
                                TypeAdapters.STRING.read(`in`)

                            "web_content_host" -> obj.webContentHost =
                                TypeAdapters.STRING.read(`in`)
                            else -> `in`.skipValue()
                        }
                    }
                    `in`.endObject()
                    obj
                }
                else -> {
                    // A top-level value that is neither null nor an object is consumed and gives
                    // null, so the surrounding parse can go on.
                    `in`.skipValue()
                    null
                }
            }
        }

        companion object {
            @JvmField
            val TYPE_TOKEN: TypeToken<WebConfig> = TypeToken.get(WebConfig::class.java)
        }
    }
}
