/*
 * Keeps the user's purchase list as one encrypted JSON string in preferences and mirrors it in an
 * observable in-memory list. The list is loaded once by readPurchases when the store is built.
 * Every later change goes through writePurchases or removePurchases, which assign userPurchases
 * only after storage succeeds, and that assignment notifies every registered observer.
 * replacePurchases wraps the write and turns exceptions into false. updatePurchases merges
 * incoming purchases into the stored list before replacing it.
 */
package com.cynolor.subscriptionkit.user

import android.content.Context
import app.purchase2.EncryptedPreferences
import crypto.PayloadCipher
import com.google.gson.JsonArray
import logging.Logger
import kotlin.properties.Delegates

class PurchaseStore(context: Context, encrypter: PayloadCipher) :
        EncryptedPreferences(context, encrypter), UserPurchaseStore {

    enum class PurchaseKey(val key: String) {
        USER_PURCHASE("userPurchaseStore.userPurchases")
    }

    override val preferencesName: String = "user_purchase_store_preferences"

    val purchaseKeys = listOf(PurchaseKey.USER_PURCHASE.key)

    private var observers: MutableSet<UserPurchaseStore.Observer> = mutableSetOf()

    /**
     * The initial load does not notify observers; each later assignment does, even when the new
     * list equals the old one.
     */
    override var userPurchases: List<UserPurchase> by Delegates.observable(readPurchases()) { _, _, newValue ->
        notifyObservers(newValue)
    }

    override fun addObserver(observer: UserPurchaseStore.Observer) {
        if (observers.contains(observer).not()) {
            observers.add(observer)
        }
    }

    private fun notifyObservers(purchases: List<UserPurchase>) {
        observers.forEach { observer ->
            observer.onChanged(purchases)
        }
    }

    internal fun writePurchases(purchases: List<UserPurchase>): Boolean {
        var success = false

        // Each purchase becomes its own JSON string, and those strings are the array's elements,
        // so the stored value is an array of encoded strings; readPurchases relies on this by
        // reading each element with asString.
        val purchasesJson = purchases
                .map { purchase ->
                    UserParser.gsonParser.toJson(purchase)
                }
                .fold(JsonArray()) { acc: JsonArray, purchaseJson: String ->
                    acc.add(purchaseJson)
                    return@fold acc
                }

        val json = UserParser.gsonParser.toJson(purchasesJson)

        // userPurchases changes only after the encrypted write succeeds, so observers never see a
        // list that was not stored.
        if (writeEncrypted(PurchaseKey.USER_PURCHASE.key, json)) {
            userPurchases = purchases
            success = true
        }

        return success
    }

    /**
     * A missing or empty stored value becomes "[]", giving an empty list.
     */
    private fun readPurchases(): List<UserPurchase> {
        return try {

            // decrypt string
            var json: String? = getDecrypted(PurchaseKey.USER_PURCHASE.key)

            // If json is null or empty make it an empty list
            if (json.isNullOrEmpty()) json = "[]"

            // Parse json string as array
            val purchaseArray = UserParser.gsonParser.fromJson(json, JsonArray::class.java)

            val purchases = mutableListOf<UserPurchase>()

            for (purchaseElement in purchaseArray) {

                // Parse UserPurchase Element
                val userPurchase = UserParser.gsonParser.fromJson(purchaseElement.asString, UserPurchase::class.java)

                // Add to List<UserPurchase>
                if (userPurchase != null) {
                    purchases.add(userPurchase)
                }
            }

            purchases
        } catch (ex: Exception) {
            Logger.d(ex)
            listOf()
        }
    }

    override fun removeAllObservers() {
        observers.clear()
    }

    override fun removeObserver(observer: UserPurchaseStore.Observer) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    override fun removePurchases() {
        // commit writes synchronously; the in-memory list is cleared and observers notified only
        // if the key was actually removed.
        if (preferences.edit().remove(PurchaseKey.USER_PURCHASE.key).commit()) {
            userPurchases = listOf()
        }
    }

    override fun replacePurchases(purchases: List<UserPurchase>): Boolean {
        var success = false

        try {
            // Serialization or encryption exceptions are swallowed here, so callers see only
            // false.
            success = writePurchases(purchases)
        } catch (ex: Exception) {
            Logger.d(ex)
        }

        return success
    }

    override fun updatePurchases(purchases: List<UserPurchase>): Boolean {
        val uniqueProductIds = purchases.map { purchase ->
            purchase.productId
        }.distinct()

        // Leaves one entry per product id, chosen as the first after sorting that product's
        // entries by expiresDateMs.
        val latestPurchases = uniqueProductIds.map { uniqueId ->
            purchases.filter { purchase ->
                purchase.productId == uniqueId
            }.sortedWith(Comparator { purchase1: UserPurchase, purchase2: UserPurchase ->
                compareValues(purchase1.expiresDateMs, purchase2.expiresDateMs)
            }).first()
        }

        // minus drops stored entries equal to a kept one, and plus re-adds the kept ones at the
        // end. Stored entries for the same product that are not equal stay in the list.
        return replacePurchases(userPurchases.minus(latestPurchases).plus(latestPurchases).toList())
    }
}
