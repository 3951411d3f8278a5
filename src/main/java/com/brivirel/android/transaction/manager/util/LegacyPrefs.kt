/*
 * Reads one pending purchase record, stored as JSON under short keys in an older preferences file,
 * and can blank it. Prefs calls getNonTrackedPurchase and then clear once, which moves the record
 * into the newer store.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

internal class LegacyPrefs {

    private val preferences: SharedPreferences =
        AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getNonTrackedPurchase(): PurchaseEvent? {
        // When no record is stored, null is returned without any parsing.
        val purchaseStr = preferences.getString(KEY_NON_TRACKED_PURCHASE, null)
            ?: return null

        try {
            val jsonObj = JSONObject(purchaseStr)
            val isSubscription = jsonObj.getBoolean(JSON_IS_SUBSCRIPTION)
            val productId = jsonObj.getString(JSON_PRODUCT_ID)
            val screenId = jsonObj.getString(JSON_SCREEN_ID)
            val source = jsonObj.getString(JSON_SOURCE)
            // optString does not throw when the product name is absent, whereas a missing field
            // among the other four throws JSONException.
            val productName = jsonObj.optString(JSON_PRODUCT_NAME)
            return PurchaseEvent(
                isSubscription,
                productId,
                screenId,
                source,
                productName
            )
        } catch (e: JSONException) {
            // Malformed or incomplete JSON is logged and falls through to return null, and the
            // stored string is left in place.
            Timber.e(e)
        }
        return null
    }

    fun clear() {
        // Writing null through putString removes the key, so a later read returns null.
        preferences.edit().putString(KEY_NON_TRACKED_PURCHASE, null).apply()
    }

    private companion object {
        private const val FILE_NAME = "prefs_module_b"

        private const val KEY_NON_TRACKED_PURCHASE = "k7"

        private const val JSON_IS_SUBSCRIPTION = "j5"
        private const val JSON_PRODUCT_ID = "j3"
        private const val JSON_PRODUCT_NAME = "j4"
        private const val JSON_SCREEN_ID = "j2"
        private const val JSON_SOURCE = "j1"
    }
}
