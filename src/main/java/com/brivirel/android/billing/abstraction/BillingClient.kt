/*
 * Defines one interface for a billing backend, independent of the store library behind it. A
 * caller opens the connection with startConnection, whose listener hears the setup result and any
 * later disconnect. It then checks readiness, queries product details, purchases and history, and
 * launches a purchase flow. Purchases are finally consumed or acknowledged by their token.
 * Purchase queries come both as suspend functions and as plain calls that return their result
 * directly.
 */
package com.brivirel.android.billing.abstraction

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy

interface BillingClient {

    enum class SkuType {
        INAPP,
        SUBS
    }

    val billingType: BillingType

    val billingVersion: String

    val isSubscriptionsSupported: Boolean

    /**
     * The activity defaults to null, so callers without one can still connect.
     */
    fun startConnection(listener: BillingClientStateListener, activity: AppCompatActivity? = null)

    fun endConnection()

    fun isReady(listener: IsReadyListener)

    fun isReady(strategy: ReadyStrategy, attemptCountProvider: () -> Int)

    fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean

    fun queryProductDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener)

    fun queryPurchaseHistoryAsync(skuType: SkuType, listener: PurchaseHistoryResponseListener)

    suspend fun queryPurchases(skuType: SkuType): PurchasesResult

    fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult

    suspend fun querySubscriptionPurchases(productId: String): PurchasesResult

    fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener)

    fun acknowledgePurchase(purchaseToken: String, listener: AcknowledgeResultCodeListener)
}
