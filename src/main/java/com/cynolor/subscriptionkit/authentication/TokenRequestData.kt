/*
 * Base for token request bodies. Subclasses add their own fields, and toJsonString serializes the
 * whole object with Gson, using the SerializedName keys and the receipt adapter.
 */
package com.cynolor.subscriptionkit.authentication

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.purchase.ReceiptParser.ReceiptTypeAdapter
import com.google.gson.annotations.SerializedName

abstract class TokenRequestData constructor(

        @SerializedName("client_id")
        val clientId: String,

        @SerializedName("grant_type")
        val grantType: GrantType,

        @SerializedName("receipts")
        val receipts: List<Receipt>?
) {

    fun toJsonString(): String {
        return gsonParser.toJson(this)
    }

    enum class GrantType {
        @SerializedName("password") PASSWORD,
        @SerializedName("refresh_token") REFRESH_TOKEN
    }

    enum class LoginService {
        @SerializedName("facebook") FACEBOOK
    }

    companion object {
        /**
         * This is a getter, so each access builds a new Gson with the receipt adapter registered;
         * nothing is cached between calls.
         */
        val gsonParser: Gson
            get() = GsonBuilder()
                    .registerTypeAdapter(Receipt::class.java, ReceiptTypeAdapter())
                    .create()
    }
}
