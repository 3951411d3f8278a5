/*
 * Persists a list of purchases in encrypted preferences and keeps one in-memory copy shared by
 * every instance. The stored value is a JSON array whose elements are each purchase's own JSON
 * text as strings, and loading reverses both layers. Loading and saving lock the shared Cache
 * object, so they are serialized across all instances. A load returns the cached list when one is
 * set; a save refreshes the cache only after the encrypted write reports success.
 */
package com.cynolor.subscriptionkit.purchase

import android.content.Context
import com.google.gson.JsonArray
import crypto.PayloadCipher
import logging.Logger
import app.purchase2.EncryptedPreferences
import kotlin.jvm.Volatile

class PlayPurchaseStore(
    context: Context,
    encrypter: PayloadCipher
) : EncryptedPreferences(context, encrypter) {

    // Shared by all store instances
    private object Cache {
        /**
         * Volatile plus the lock on Cache keep the list written under one instance's lock visible
         * to reads through any other instance.
         */
        @Volatile
        var purchases: List<Purchase>? = null
    }

    private val cache = Cache

    override val preferencesName: String get() = "play_purchase_store_preferences"

    val purchaseKeys = listOf(PurchaseStoreKey.PLAY_PURCHASE.key)

    enum class PurchaseStoreKey(val key: String) {
        PLAY_PURCHASE("playPurchaseStore.playPurchases")
    }

    fun getPurchases(): List<Purchase> {
        return loadPurchases()
    }

    private fun loadPurchases(): List<Purchase> = synchronized(cache) {
        // Only a non-empty parsed list is cached, so an empty store is decrypted and parsed again
        // on every call; any decryption or parsing exception is logged and yields an empty,
        // uncached list.
        return cache.purchases ?: try {
            val decryptedJson = getDecrypted(PurchaseStoreKey.PLAY_PURCHASE.key)

            val purchasesJson =
                if (decryptedJson.isNullOrEmpty()) {
                    "[]"
                } else {
                    decryptedJson
                }

            // Each array element is a string holding one purchase's JSON, matching how
            // savePurchases writes them, and it is parsed as GooglePurchase.
            GooglePurchaseParser.gson
                .fromJson(purchasesJson, JsonArray::class.java)
                .mapNotNull { jsonElement ->
                    GooglePurchaseParser.gson
                        .fromJson(jsonElement.asString, GooglePurchase::class.java)
                }
                .apply {
                    // if operation was succeed data will be stored in cache
                    if (isNotEmpty()) {
                        cache.purchases = this
                    }
                }
        } catch (e: Exception) {
            Logger.logError(e)
            emptyList()
        }
    }

    /**
     * Returns the writeEncrypted result; on success even an empty list is cached, and being
     * non-null it is then served by loadPurchases without reading storage.
     */
    fun savePurchases(purchases: List<Purchase>): Boolean = synchronized(cache) {
        val jpas = JsonArray().apply {
            purchases.forEach { purchase ->
                add(GooglePurchaseParser.gson.toJson(purchase))
            }
        }

        val purchasesJsonString = GooglePurchaseParser.gson.toJson(jpas)

        return writeEncrypted(PurchaseStoreKey.PLAY_PURCHASE.key, purchasesJsonString)
            .also {
                // update cache if write encrypted operation was succeed
                if (it) {
                    cache.purchases = purchases
                }
            }
    }
}
