/*
 * Converts UserApp values to and from JSON: a bundle id plus nested arrays of purchases and
 * installations. getGsonParser builds a Gson that sends UserApp, UserPurchase and UserInstallation
 * through their adapters. UserAppTypeAdapter calls getGsonParser itself for the nested lists, so
 * each serialize or deserialize call builds a fresh Gson. Nested entries that fail to parse are
 * dropped, and the rest of the app still loads.
 */
package com.cynolor.subscriptionkit.user

import app.net.getNonEmptyObject
import app.net.getNonNullElement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.cynolor.foundationkit.http.JsonValidatonInceptor
import java.lang.reflect.Type

class UserAppParser {

    companion object {

        /**
         * Builds a new Gson on every call. Because excludeFieldsWithoutExposeAnnotation is set, a
         * type without a registered adapter only emits its fields marked with Expose.
         */
        fun getGsonParser(): Gson {
            return GsonBuilder()
                    .setPrettyPrinting()
                    .registerTypeAdapter(UserApp::class.java, UserAppTypeAdapter())
                    .registerTypeAdapter(UserPurchase::class.java, UserPurchaseParser.UserPurchaseTypeAdapter())
                    .registerTypeAdapter(UserInstallation::class.java, UserInstallationParser.UserInstallationTypeAdapter())
                    .registerTypeAdapterFactory(JsonValidatonInceptor())
                    .setLenient()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
        }
    }

    class UserAppTypeAdapter: JsonSerializer<UserApp>, JsonDeserializer<UserApp> {

        enum class Attributes(val key: String) {
            BUNDLE_ID("bundle_id"),
            USER_PURCHASES("purchases"),
            INSTALLATIONS("installations")
        }

        override fun serialize(src: UserApp?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

            if (src == null) return JsonNull.INSTANCE

            val jsonObject = JsonObject()
            val gson = getGsonParser()

            jsonObject.addProperty(Attributes.BUNDLE_ID.key, src.bundleId)
            // Each list is written to a JSON string by the nested adapters and parsed back into a
            // JsonArray, so it can be attached as a child element of the app object.
            val installationsArray = JsonParser.parseString(gson.toJson(src.installations)).asJsonArray
            val purchasesArray = JsonParser.parseString(gson.toJson(src.purchases)).asJsonArray
            jsonObject.add(Attributes.INSTALLATIONS.key, installationsArray)
            jsonObject.add(Attributes.USER_PURCHASES.key, purchasesArray)

            return jsonObject
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserApp? {

            val jsonObject = json?.asJsonObject ?: return null
            val gson = getGsonParser()

            // A missing bundle_id makes the whole app null, and UserParser's mapNotNull then
            // leaves that app out of the user.
            val bundleId = jsonObject.getNonNullElement(Attributes.BUNDLE_ID.key)?.asString ?: return null
            val purchaseArray = jsonObject.getNonEmptyObject(Attributes.USER_PURCHASES.key) ?: JsonArray()
            // Elements that aren't JSON objects are skipped, and any element that fromJson turns
            // into null is dropped. An app with one unreadable purchase therefore still loads with
            // its other purchases.
            val purchaseObjects = purchaseArray.mapNotNull { it as? JsonObject }
            val purchases = purchaseObjects.mapNotNull { gson.fromJson(it, UserPurchase::class.java) }
            val installationsArray = jsonObject.getNonEmptyObject(Attributes.INSTALLATIONS.key) ?: JsonArray()
            val installationsObjects = installationsArray.mapNotNull { it as? JsonObject }
            val installations = installationsObjects.mapNotNull { gson.fromJson(it, UserInstallation::class.java) }.toSet()

            return UserApp(bundleId, purchases, installations)
        }
    }
}
