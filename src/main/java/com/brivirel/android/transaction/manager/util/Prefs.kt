/*
 * Keeps transaction-manager settings in a private preferences file: a tracking id, one pending
 * purchase event serialized with Gson, a sync flag and per-processor tracked markers. Construction
 * first migrates any pending purchase from LegacyPrefs into this store and clears the old copy, so
 * reads after creation see the migrated event.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.google.gson.Gson

class Prefs(private val context: Context) {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    private val gson: Gson by lazy {
        Gson()
    }

    init {
        // Migration
        LegacyPrefs().run {
            getNonTrackedPurchase()?.let {
                nonTrackedPurchaseEvent = it
                clear()
            }
        }
    }

    var ldTrackId: String?
        get() = sharedPreferences.getString(KEY_LDTRACKID, null)
        set(value) {
            // Any exception thrown while writing is swallowed, so this setter never throws.
            runCatching {
                sharedPreferences.edit().putString(KEY_LDTRACKID, value).apply()
            }
        }

    var nonTrackedPurchaseEvent: PurchaseEvent?
        get() {
            val purchaseJson =
                sharedPreferences.getString(KEY_NON_TRACKED_PURCHASE_EVENT, null)
            // When nothing is stored the string is null and Gson returns null, so the property
            // reads as null instead of throwing.
            return gson.fromJson(purchaseJson, PurchaseEvent::class.java)
        }
        set(value) {
            sharedPreferences.edit().putString(KEY_NON_TRACKED_PURCHASE_EVENT, gson.toJson(value)).apply()
        }

    var isTransactionManagerSynced: Boolean
        get() = sharedPreferences.getBoolean(KEY_TM_SYNCED, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_TM_SYNCED, value).apply()
        }

    fun paymentProcessorTracked(paymentProcessor: String): Boolean {
        // Only the presence of the key counts and the stored boolean is never read; tracking "x"
        // creates the key payment_processor_track_x.
        return sharedPreferences.contains("payment_processor_track_$paymentProcessor")
    }

    fun trackPaymentProcessor(paymentProcessor: String) {
        sharedPreferences.edit().putBoolean("payment_processor_track_$paymentProcessor", true)
            .apply()
    }

    private companion object {
        private const val NAME = "platforms_tm_prefs"
        private const val KEY_LDTRACKID = "ldTrackId"
        private const val KEY_NON_TRACKED_PURCHASE_EVENT = "non_tracked_purchase_event"
        private const val KEY_TM_SYNCED = "tm_synced"
    }
}
