/*
 * Maps a UserInstallation to and from a flat JSON object holding id, name, model and a
 * registration time in milliseconds. getGsonParser registers UserInstallationTypeAdapter, which
 * UserAppParser and UserParser also register for installations nested inside their own payloads.
 */
package com.cynolor.subscriptionkit.user

import app.net.getNonNullElement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.cynolor.foundationkit.http.JsonValidatonInceptor
import java.lang.reflect.Type
import java.util.Date

class UserInstallationParser {

    companion object {

        fun getGsonParser(): Gson {
            return GsonBuilder()
                    .setPrettyPrinting()
                    .registerTypeAdapter(UserInstallation::class.java, UserInstallationTypeAdapter())
                    .registerTypeAdapterFactory(JsonValidatonInceptor())
                    .setLenient()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
        }
    }

    internal class UserInstallationTypeAdapter: JsonSerializer<UserInstallation>, JsonDeserializer<UserInstallation> {

        enum class Attributes(val key: String) {
            ID("id"),
            INSTALLATION_NAME("name"),
            MODEL("model"),
            /**
             * The registration time is stored as epoch milliseconds; for example, a Date whose
             * time is 1500 is written as registered_date_ms: 1500.
             */
            REGISTERED("registered_date_ms")
        }

        override fun serialize(src: UserInstallation?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

            if (src == null) return JsonNull.INSTANCE

            val jsonObject = JsonObject().apply {
                addProperty(Attributes.ID.key, src.id)
                addProperty(Attributes.INSTALLATION_NAME.key, src.name)
                addProperty(Attributes.MODEL.key, src.model)
                // A null registration date is added as a JSON null value.
                addProperty(Attributes.REGISTERED.key, src.registered?.time)
            }

            return jsonObject
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserInstallation? {

            // A missing field, including registered, makes the result null. As a result,
            // deserialize never returns an installation with a null date, even though the field
            // allows one.
            val jsonObject = json?.asJsonObject ?: return null

            val id = jsonObject.getNonNullElement(Attributes.ID.key)?.asString ?: return null
            val name = jsonObject.getNonNullElement(Attributes.INSTALLATION_NAME.key)?.asString ?: return null
            val model = jsonObject.getNonNullElement(Attributes.MODEL.key)?.asString ?: return null
            // asLong reads the milliseconds back into a Date, which reverses what serialize
            // writes.
            val registered = jsonObject.getNonNullElement(Attributes.REGISTERED.key)?.asLong?.let {
                Date(it)
            } ?: return null

            return UserInstallation(id, name, model, registered)
        }
    }
}
