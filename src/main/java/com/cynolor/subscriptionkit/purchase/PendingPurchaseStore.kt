/*
 * Persists, in a private SharedPreferences file, the state of a purchase that still awaits
 * verification. It stores a pending flag, the billing client that made the purchase, its
 * PurchaseSource as Moshi JSON, and whether it was a subscription switch. savePending writes all
 * four values, and the getters fall back to false, GOOGLE or null when a value is missing.
 * clearPending wipes the whole file.
 */
package com.cynolor.subscriptionkit.purchase

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cynolor.foundationkit.tracking.EventTrackableJsonAdapter
import com.cynolor.subscriptionkit.tracking.PurchaseSource

open class PendingPurchaseStore(
    context: Context
) {
    /**
     * EventTrackableJsonAdapter is added before the reflective Kotlin factory, so Moshi asks it
     * first for the types it handles.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(EventTrackableJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    private val purchaseSourceAdapter: JsonAdapter<PurchaseSource> = moshi.adapter(PurchaseSource::class.java)

    private val preferences: SharedPreferences = context
        .getSharedPreferences("pending_purchase_verification_preferences", Context.MODE_PRIVATE)

    /**
     * Always returns true after queuing the removal of every key in this file.
     */
    fun clearPending() = true.also {
        preferences.edit().clear().apply()
    }

    fun getPendingBillingClient(): BillingClientType {
        // Yields -1 when nothing was stored, and fromId maps that to GOOGLE.
        val billingClientId = preferences.getInt(PendingKey.BillingClient.key, -1)
        return BillingClientType.fromId(billingClientId)
    }

    fun getPendingPurchaseSource(): PurchaseSource? {
        val purchaseSourceJson = preferences.getString(PendingKey.PendingVerificationPurchaseSource.key, null)

        // JSON that cannot be parsed yields null instead of an exception, the same as a missing
        // entry.
        return purchaseSourceJson?.let {
            try {
                purchaseSourceAdapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun isVerificationPending(): Boolean {
        return preferences.getBoolean(PendingKey.IsPurchaseVerificationPending.key, false)
    }

    fun isSwitchPurchase(): Boolean {
        return preferences.getBoolean(PendingKey.IsSubscriptionSwitchPurchase.key, false)
    }

    fun savePending(
        pendingBillingClient: BillingClientType,
        source: PurchaseSource?,
        isSwitch: Boolean
    ) {

        // Each setter commits its own edit with apply, so the four values are written in separate
        // asynchronous edits rather than one atomic one.
        setVerificationPending(true)
        saveBillingClient(pendingBillingClient)
        savePurchaseSource(source)
        setSwitchPurchase(isSwitch)
    }

    fun saveBillingClient(billingClient: BillingClientType) {
        preferences.edit().putInt(PendingKey.BillingClient.key, billingClient.id).apply()
    }

    fun savePurchaseSource(source: PurchaseSource?) {
        val serialized = purchaseSourceAdapter.toJson(source)
        preferences.edit().putString(PendingKey.PendingVerificationPurchaseSource.key, serialized).apply()
    }

    fun setVerificationPending(value: Boolean) {
        preferences.edit().putBoolean(PendingKey.IsPurchaseVerificationPending.key, value).apply()
    }

    fun setSwitchPurchase(value: Boolean) {
        preferences.edit().putBoolean(PendingKey.IsSubscriptionSwitchPurchase.key, value).apply()
    }

    companion object {}


    enum class BillingClientType(val id: Int) {
        GOOGLE(0),
        HUAWEI(1);

        companion object {
            /**
             * A null or unknown id falls back to GOOGLE; for example 1 gives HUAWEI, while -1 or 7
             * gives GOOGLE.
             */
            fun fromId(id: Int?) =
                BillingClientType.values().firstOrNull {
                    id != null && it.id == id
                } ?: GOOGLE
        }
    }

    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name unread.
     */
    private enum class PendingKey(val key: String) {
        PendingVerificationPurchaseSource("purchaseSource"),
        IsSubscriptionSwitchPurchase("isSubscriptionSwitchPurchase"),
        IsPurchaseVerificationPending("isPurchaseVerificationPending"),
        BillingClient("billingClient")
    }
}
