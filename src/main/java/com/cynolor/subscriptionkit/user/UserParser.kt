/*
 * Converts User to and from JSON, including nested apps (each with its purchases and
 * installations) and a list of attributions. gsonParser is a getter that builds a new Gson on
 * every access, with adapters for User, the nested types and each Attribution subtype.
 * UserTypeAdapter uses this parser for the nested lists, and the nested adapters in turn build
 * their own parsers. When reading, only user_id is required; every other field falls back to null,
 * false or an empty collection.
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
import java.lang.reflect.Type

class UserParser {

    companion object {

        /**
         * This is a getter, not a stored value, so each access runs a full GsonBuilder setup and
         * returns a distinct Gson instance.
         */
        val gsonParser: Gson get() {
            return GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(User::class.java, UserTypeAdapter())
                .registerTypeAdapter(UserPurchase::class.java, UserPurchaseParser.UserPurchaseTypeAdapter())
                .registerTypeAdapter(UserInstallation::class.java, UserInstallationParser.UserInstallationTypeAdapter())
                .registerTypeAdapter(UserApp::class.java, UserAppParser.UserAppTypeAdapter())
                .registerTypeAdapter(
                    User.Attribution::class.java,
                    AttributionParser.UserAttributionTypeAdaper()
                )
                .registerTypeAdapter(
                    User.Attribution.AppleAppStoreAd::class.java,
                    AttributionParser.UserAttributionTypeAdaper.AppleAppStoreAdSerializer()
                )
                .registerTypeAdapter(
                    User.Attribution.BranchIoLink::class.java,
                    AttributionParser.UserAttributionTypeAdaper.BranchIoLinkSerializer()
                )
                .registerTypeAdapter(
                    User.Attribution.Other::class.java,
                    AttributionParser.UserAttributionTypeAdaper.OtherSerializer()
                )
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
        }

    }

    class UserTypeAdapter: JsonSerializer<User>, JsonDeserializer<User> {

        enum class Attributes(val key: String) {
            userId("user_id"),
            email("email"),
            userName("name"),
            storeCountry("store_country"),
            purchases("purchases"),
            attributions("attributions"),
            newsletter("newsletter"),
            apps("apps")
        }

        override fun serialize(src: User?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

            if (src == null) return JsonNull.INSTANCE

            val jsonObject = JsonObject()
            val gson = UserParser.gsonParser

            // The server id is written under user_id, which is the one key deserialize requires.
            jsonObject.addProperty(Attributes.userId.key, src.serverId)
            jsonObject.addProperty(Attributes.email.key, src.email)
            jsonObject.addProperty(Attributes.newsletter.key, src.newsletter)
            jsonObject.addProperty(Attributes.userName.key, src.name)

            // Apps and attributions go through the same parser and are parsed back into arrays
            // before they are attached to the user object.
            val appArray = JsonParser.parseString(gson.toJson(src.apps)).asJsonArray
            val attributionsArray = JsonParser.parseString(gson.toJson(src.attributions)).asJsonArray
            jsonObject.add(Attributes.apps.key, appArray)
            jsonObject.add(Attributes.attributions.key, attributionsArray)
            jsonObject.addProperty(Attributes.storeCountry.key, src.storeCountry)

            return jsonObject
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): User? {

            val jsonObject = json?.asJsonObject ?: return null
            val gson = UserParser.gsonParser

            // Without a user_id the whole user is null. Email, name and store country stay null
            // when absent, and newsletter defaults to false.
            val userId = jsonObject.getNonNullElement(Attributes.userId.key)?.asLong ?: return null
            val email = jsonObject.getNonNullElement(Attributes.email.key)?.asString
            val name = jsonObject.getNonNullElement(Attributes.userName.key)?.asString
            val newsletter = jsonObject.getNonNullElement(Attributes.newsletter.key)?.asBoolean ?: false
            val storeCountry = jsonObject.getNonNullElement(Attributes.storeCountry.key)?.asString

            // Attributions that aren't objects, or that parse to null, are skipped; the rest keep
            // their order because the result stays a list.
            val attributionArray = jsonObject.getNonEmptyObject(Attributes.attributions.key) ?: JsonArray()
            val attributionObjects = attributionArray.mapNotNull { it as? JsonObject }
            val attributions = attributionObjects.mapNotNull { gson.fromJson(it, User.Attribution::class.java) }

            val appArray = jsonObject.getNonEmptyObject(Attributes.apps.key) ?: JsonArray()
            val appObjects = appArray.mapNotNull { it as? JsonObject }
            // Apps are collected into a set, so equal entries collapse into one, unlike
            // attributions.
            val apps = appObjects.mapNotNull { gson.fromJson(it, UserApp::class.java) }.toSet()


            // The avatar is always null here, because no avatar key is read from the JSON.
            return User(serverId = userId, email = email, name = name, avatar = null, apps = apps, newsletter = newsletter, storeCountry = storeCountry, attributions = attributions)
        }
    }
}
