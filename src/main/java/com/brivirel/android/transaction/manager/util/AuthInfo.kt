/*
 * Persists a user id and a JSON payment-info string in a private preferences file, and turns that
 * JSON into WebPurchases on demand. Every property reads or writes the file directly, and clear
 * wipes both values.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext
import com.google.gson.Gson

/**
 * Used to keep user authorization info like user id, payment info, etc.
 */
internal class AuthInfo {

    private val preferences: SharedPreferences by lazy {
        // Created on first access, so AppContext only has to be ready when a property is first
        // used.
        AppContext.get().getSharedPreferences(USER_INFO_STORAGE, Context.MODE_PRIVATE)
    }

    var id: String?
        get() = preferences.getString(KEY_ID, null)
        set(id) = preferences.edit().putString(KEY_ID, id).apply()

    var info: String?
        get() = preferences.getString(KEY_INFO, null)
        set(info) = preferences.edit().putString(KEY_INFO, info).apply()

    fun clear() = preferences.edit().clear().apply()

    /**
     * Null both when nothing is stored and when the stored JSON cannot be parsed.
     */
    val purchases: WebPurchases?
        get() = if (info == null) null else parsePurchases()

    // Tries to parse json here for safety
    private fun parsePurchases(): WebPurchases? {
        return try {
            val gson = Gson();
            val stripe = gson.fromJson(info!!, PaymentInfo::class.java);
            // A missing subscription_ids field becomes an empty list, so the purchases list is
            // never null.
            WebPurchases(stripe.system, stripe.apiKey, stripe.subscriptionId ?: emptyList())
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val USER_INFO_STORAGE = "platforms_user_info"
        private const val KEY_ID = "user_id"
        private const val KEY_INFO = "user_info"
    }
}
