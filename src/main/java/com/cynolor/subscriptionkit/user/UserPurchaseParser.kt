/*
 * Builds a Gson instance that reads and writes UserPurchase through a hand-written adapter instead
 * of annotations. Deserialization pulls each field by its snake_case key, tolerates missing or
 * null values and drops records that have no product id. Serialization writes the same keys back,
 * so its output can be parsed again by the same adapter.
 */
package com.cynolor.subscriptionkit.user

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
import app.net.getNonNullElement
import java.lang.reflect.Type

class UserPurchaseParser {
    companion object {

        /**
         * Each read of this property builds and returns a new Gson instance; none is cached.
         */
        val gsonParser: Gson
            get() {
                return GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(UserPurchase::class.java, UserPurchaseTypeAdapter())
                    .registerTypeAdapterFactory(JsonValidatonInceptor())
                    .setPrettyPrinting()
                    .setLenient()
                    .create()
            }
    }

    class UserPurchaseTypeAdapter : JsonDeserializer<UserPurchase>, JsonSerializer<UserPurchase> {
        /**
         * These keys match the serial names on UserPurchase, so both mappings read and write the
         * same JSON.
         */
        enum class Attributes(val key: String) {
            productId("product_id"),
            isTrialPeriod("is_trial_period"),
            originalTransactionId("original_transaction_id"),
            expiresDateMs("expires_date_ms"),
            bundleId("bundle_id"),
            transactionId("transaction_id"),
            subscriptionStatus("sub_status"),
            autoResumeMs("auto_resume_ms"),
            ;
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): UserPurchase? {
            val jsonObj = json?.asJsonObject ?: return null
            // A record without a usable product id is returned as null, since productId is the
            // only non-null field.
            val productId = jsonObj.getNonNullElement(Attributes.productId.key)?.asString ?: return null
            // The trial flag may be sent as 0/1 or as a boolean
            val isTrialPeriod = try {
                // A 1 gives true and any other number gives false; a JSON true makes asInt throw,
                // and the catch reads it as a boolean. A missing key ends up false, not null,
                // because null == 1 is false.
                jsonObj.getNonNullElement(Attributes.isTrialPeriod.key)?.asInt == 1
            } catch (e: java.lang.Exception) {
                jsonObj.getNonNullElement(Attributes.isTrialPeriod.key)?.asBoolean
            }
            val originalTransactionId = jsonObj.getNonNullElement(Attributes.originalTransactionId.key)?.asString
            val transactionId = jsonObj.getNonNullElement(Attributes.transactionId.key)?.asString
            val expiresDateMs = jsonObj.getNonNullElement(Attributes.expiresDateMs.key)?.asLong
            val bundleId = jsonObj.getNonNullElement(Attributes.bundleId.key)?.asString
            // An unrecognized status string becomes null instead of failing the parse.
            val subscriptionStatus = UserPurchase.SubscriptionStatus.from(
                jsonObj.getNonNullElement(Attributes.subscriptionStatus.key)?.asString
            )
            // A missing resume time falls back to 0, matching the constructor default.
            val autoResumeMs = jsonObj.getNonNullElement(Attributes.autoResumeMs.key)?.asLong ?: 0L
            return UserPurchase(
                isTrialPeriod,
                originalTransactionId,
                productId,
                transactionId,
                expiresDateMs,
                bundleId,
                subscriptionStatus,
                autoResumeMs
            )
        }

        override fun serialize(
            src: UserPurchase?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // A null source is written as JSON null rather than as an empty object.
            if (src == null) return JsonNull.INSTANCE

            return JsonObject().apply {
                // Null fields are added as JSON null entries, so every key is present in the
                // output.
                addProperty(Attributes.isTrialPeriod.key, src.isTrialPeriod)
                addProperty(Attributes.originalTransactionId.key, src.originalTransactionId)
                addProperty(Attributes.productId.key, src.productId)
                addProperty(Attributes.transactionId.key, src.transactionId)
                addProperty(Attributes.expiresDateMs.key, src.expiresDateMs)
                addProperty(Attributes.bundleId.key, src.bundleId)
                // The status is written as its string, which SubscriptionStatus.from maps back on
                // parse.
                addProperty(Attributes.subscriptionStatus.key, src.subscriptionStatus?.status)
                addProperty(Attributes.autoResumeMs.key, src.autoResumeMs)
            }
        }
    }
}
