/*
 * Sorts raw attribution JSON into User.Attribution subtypes and writes each one back out as that
 * same raw JSON. Reading checks marker keys in the object and wraps its full compact text in the
 * matching subtype. Writing re-parses the stored text into a JsonObject. getGsonParser registers
 * these adapters on a fresh Gson, which both directions use.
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

abstract class AttributionParser {

    class UserAttributionTypeAdaper : JsonDeserializer<User.Attribution> {

        companion object {
            /**
             * Null becomes JsonNull; otherwise the stored text is parsed back into an object, so
             * the output is the original payload rather than a wrapper with a data field.
             */
            fun toJsonElement(attribution: User.Attribution?): JsonElement {
                if (attribution == null) return JsonNull.INSTANCE
                return getGsonParser().fromJson(attribution.data, JsonObject::class.java)
            }
        }

        /**
         * Keys are checked in a fixed order, so a payload holding both Version3.1 and Branch keys
         * becomes AppleAppStoreAd.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): User.Attribution? {
            // A null element yields null, while a non-object element makes asJsonObject throw.
            val jsonObject = json?.asJsonObject ?: return null
            val data = jsonObject.toString()
            // Apple Ads attribution payload carries a "Version3.1" object
            if (jsonObject.getNonNullElement("Version3.1")?.asJsonObject != null) {
                return User.Attribution.AppleAppStoreAd(data = data)
            }
            // +clicked_branch_link: [0|false|1|true]
            else if (jsonObject.getNonNullElement("+clicked_branch_link")?.asInt == 1
                    || jsonObject.getNonNullElement("+clicked_branch_link")?.asBoolean == true) {
                return User.Attribution.BranchIoLink(data = data)
            }
            // ~referring_link
            else if (jsonObject.getNonNullElement("~referring_link")?.asString != null) {
                // Without a click flag, a non-null ~referring_link still marks a Branch link; for
                // example, {"~referring_link":"x"} becomes BranchIoLink.
                return User.Attribution.BranchIoLink(data = data)
            }
            else {
                // Any object that matches no marker key keeps its text as Other.
                return User.Attribution.Other(data = data)
            }
        }

        class OtherSerializer : JsonSerializer<User.Attribution.Other> {
            override fun serialize(src: User.Attribution.Other, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
                return UserAttributionTypeAdaper.toJsonElement(src)
            }
        }

        class BranchIoLinkSerializer : JsonSerializer<User.Attribution.BranchIoLink> {
            override fun serialize(src: User.Attribution.BranchIoLink, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
                return UserAttributionTypeAdaper.toJsonElement(src)
            }
        }

        class AppleAppStoreAdSerializer : JsonSerializer<User.Attribution.AppleAppStoreAd> {
            override fun serialize(src: User.Attribution.AppleAppStoreAd, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
                return UserAttributionTypeAdaper.toJsonElement(src)
            }
        }

    }

    companion object {
        /**
         * Builds a new Gson on each call. The base type gets the sorting deserializer and each
         * concrete subtype gets its own serializer.
         */
        fun getGsonParser(): Gson {
            return GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(User.Attribution::class.java, UserAttributionTypeAdaper())
                    .registerTypeAdapter(User.Attribution.AppleAppStoreAd::class.java, UserAttributionTypeAdaper.AppleAppStoreAdSerializer())
                    .registerTypeAdapter(User.Attribution.BranchIoLink::class.java, UserAttributionTypeAdaper.BranchIoLinkSerializer())
                    .registerTypeAdapter(User.Attribution.Other::class.java, UserAttributionTypeAdaper.OtherSerializer())
                    .registerTypeAdapterFactory(JsonValidatonInceptor())
                    .setLenient()
                    .setPrettyPrinting()
                    .create()
        }
    }


}
