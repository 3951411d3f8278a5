/*
 * Turns receipts into flat JSON objects for Gson. The common source and token fields come first,
 * then fields specific to Google or Huawei receipts, chosen by the receipt's runtime type. The key
 * names come from the nested enums, so the JSON layout is set by their strings.
 */
package com.cynolor.subscriptionkit.purchase

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

class ReceiptParser {

    class ReceiptTypeAdapter : JsonSerializer<Receipt>, JsonDeserializer<Receipt> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Receipt? {
            return null
        }

        override fun serialize(src: Receipt?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            if (src == null) return JsonNull.INSTANCE

            val outJson = JsonObject()
            // Set purchase source and token (common for all receipt sources)
            outJson.addProperty(ReceiptCommonField.PurchaseSource.key, src.purchase_source.name.lowercase(Locale.US))
            outJson.addProperty(ReceiptCommonField.PurchaseToken.key, src.token)

            // Receipt types other than these two get only the two common fields.
            when (src) {
                is GoogleReceipt -> {
                    // Set Google Receipt specific info
                    outJson.addProperty(GoogleReceiptField.PackageName.key, src.packageName)
                    // Google's productId is written under the same subscription_id key that Huawei
                    // receipts use, so readers find the product under one key whatever the source.
                    outJson.addProperty(GoogleReceiptField.SubscriptionId.key, src.productId)
                    outJson.addProperty(GoogleReceiptField.OrderId.key, src.orderId)
                }
                is HuaweiReceipt -> {
                    // Set Huawei Receipt specific info
                    outJson.addProperty(HuaweiReceiptField.PackageName.key, src.packageName)
                    // Huawei receipts carry no order id, so only package and subscription_id are
                    // added beyond the common fields.
                    outJson.addProperty(HuaweiReceiptField.SubscriptionId.key, src.subscriptionId)
                }
            }

            return outJson
        }

        /**
         * These strings are the JSON property names themselves, so renaming one changes the
         * serialized format seen by whoever reads it.
         */
        enum class ReceiptCommonField(val key: String) {
            PurchaseSource("purchase_source"),
            PurchaseToken("token")
        }

        @Suppress("unused")
        enum class GoogleReceiptField(val key: String) {
            Signature("signature"),
            PackageName("package"),
            SubscriptionId("subscription_id"),
            OrderId("order_id"),
            Payload("payload"),
            Attributions("attributions")
        }

        enum class HuaweiReceiptField(val key: String) {
            PackageName("package"),
            SubscriptionId("subscription_id")
        }
    }
}
