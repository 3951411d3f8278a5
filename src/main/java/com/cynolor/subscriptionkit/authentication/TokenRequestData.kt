package com.cynolor.subscriptionkit.authentication

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cynolor.subscriptionkit.purchase.Receipt
import com.cynolor.subscriptionkit.purchase.ReceiptParser.ReceiptTypeAdapter
import z9.c_2

abstract class TokenRequestData constructor(

        @c_2("client_id")
        val clientId: String,

        @c_2("grant_type")
        val grantType: GrantType,

        @c_2("receipts")
        val receipts: List<Receipt>?
) {

    fun toJsonString(): String {
        // Gson serializes the runtime subclass, so subclass fields such as token or email are
        // included.
        return gsonParser.toJson(this)
    }

    enum class GrantType {
        @c_2("password") PASSWORD,
        @c_2("refresh_token") REFRESH_TOKEN
    }

    enum class LoginService {
        @c_2("facebook") FACEBOOK
    }

    companion object {
        /**
         * A new Gson is built on every access. It has the receipt adapter registered so receipts
         * serialize through it.
         */
        val gsonParser: Gson
            get() = GsonBuilder()
                    .registerTypeAdapter(Receipt::class.java, ReceiptTypeAdapter())
                    .create()
    }
}
