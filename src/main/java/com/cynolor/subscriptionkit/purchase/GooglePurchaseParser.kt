/*
 * Converts Google Play purchase JSON to and from GooglePurchase objects through one shared Gson
 * instance. The companion builds that Gson once with PlayPurchaseTypeAdapter registered for
 * GooglePurchase, so callers use gson.fromJson or gson.toJson instead of calling the adapter
 * directly. Both adapter directions use the same seven keys.
 */
package com.cynolor.subscriptionkit.purchase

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

class GooglePurchaseParser {

    companion object {
        /**
         * Built on first access and then reused; Kotlin's default lazy synchronizes that first
         * build across threads.
         */
        val gson: Gson by lazy { createGson() }

        fun createGson(): Gson =
            GsonBuilder().run {
                excludeFieldsWithoutExposeAnnotation()
                registerTypeAdapter(GooglePurchase::class.java, PlayPurchaseTypeAdapter())
                registerTypeAdapterFactory(JsonValidatonInceptor())
                setPrettyPrinting()
                setLenient()
                create()
            }
    }

    class PlayPurchaseTypeAdapter : JsonDeserializer<GooglePurchase>, JsonSerializer<GooglePurchase> {

        /**
         * Both deserialize and serialize take their keys from here, so renaming an entry changes
         * reading and writing together.
         */
        enum class Attributes(val key: String) {
            orderId("orderId"),
            packageName("packageName"),
            productId("productId"),
            purchaseTime("purchaseTime"),
            purchaseState("purchaseState"),
            developerPayload("developerPayload"),
            purchaseToken("purchaseToken"),
            autoRenewing("autoRenewing"),
            signature("signature"),
            payload("payload")
        }

        /**
         * Returns null instead of throwing when the input is not an object or a required key is
         * absent. Every key except purchaseState is required.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): GooglePurchase? {
            val root = json?.asJsonObject ?: return null
            val orderId = root.getNonNullElement(Attributes.orderId.key)?.asString ?: return null
            val packageName =
                root.getNonNullElement(Attributes.packageName.key)?.asString ?: return null
            val productId = root.getNonNullElement(Attributes.productId.key)?.asString ?: return null
            val purchaseTime =
                root.getNonNullElement(Attributes.purchaseTime.key)?.asLong ?: return null
            // A missing purchaseState does not reject the purchase: fromCode receives 0 instead.
            val purchaseState = GooglePurchase.State.fromCode(
                root.getNonNullElement(Attributes.purchaseState.key)?.asInt ?: 0
            )
            val purchaseToken =
                root.getNonNullElement(Attributes.purchaseToken.key)?.asString ?: return null
            val autoRenewing =
                root.getNonNullElement(Attributes.autoRenewing.key)?.asBoolean ?: return null

            return GooglePurchase(
                orderId = orderId,
                packageName = packageName,
                productId = productId,
                purchaseTime = purchaseTime,
                purchaseState = purchaseState,
                purchaseToken = purchaseToken,
                autoRenewing = autoRenewing
            )
        }

        override fun serialize(
            src: GooglePurchase?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null source is written as JSON null, not as an empty object.
            if (src == null) return JsonNull.INSTANCE

            val jsonObject = JsonObject().apply {
                addProperty(Attributes.orderId.key, src.orderId)
                addProperty(Attributes.packageName.key, src.packageName)
                addProperty(Attributes.productId.key, src.productId)
                addProperty(Attributes.purchaseTime.key, src.purchaseTime)
                // The state is written as its numeric code, which is the form deserialize passes
                // back to fromCode.
                addProperty(Attributes.purchaseState.key, src.purchaseState.code)
                addProperty(Attributes.purchaseToken.key, src.purchaseToken)
                addProperty(Attributes.autoRenewing.key, src.autoRenewing)
            }

            return jsonObject
        }
    }
}
