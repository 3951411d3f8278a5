package com.brivirel.android.billing.gp

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import bg.q_2
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.gp.listeners.GpProductDetailsResponseListener
import j3.c_2
import j3.g_2
import j3.i_2
import j3.m_2
import j3.t_2
import j3.u_2
import j3.v_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BillingClient(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener) :
    com.brivirel.android.billing.abstraction.BillingClient {

    private val billingClient =
        c_2.g(context)
            .b()
            .c(com.brivirel.android.billing.gp.listeners.PurchasesUpdatedListener(purchasesUpdatedListener))
            .a()

    val timberTagged
        get() = nl.a_2.a.c(TAG)

    override val billingType: BillingType
        get() = BillingType.Google

    override val billingVersion: String
        get() = "5.1.0"

    override val isSubscriptionsSupported: Boolean
        get() = billingClient.d("subscriptions").b() == 0

    override fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    ) {
        val acknowledgePurchaseParams = j3.a_2
            .b()
            .b(purchaseToken)
            .a()

        billingClient.a(acknowledgePurchaseParams) {
            acknowledgeResultCodeListener.onAcknowledgeResultCode(it.b())
        }
    }

    override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) {
        // Only the purchase token is carried over from consumeParams.
        val googleConsumeParams = i_2
            .b()
            .b(consumeParams.purchaseToken)
            .a()
        billingClient.b(
            googleConsumeParams,
            com.brivirel.android.billing.gp.listeners.ConsumeResponseListener(consumeResponseListener)
        )
    }

    override fun endConnection() {
        billingClient.c()
    }

    override fun isReady(isReadyListener: IsReadyListener) {
        // Readiness is checked synchronously, and exactly one of onReady or onFail is called.
        if (billingClient.e()) {
            isReadyListener.onReady()
        } else {
            isReadyListener.onFail()
        }
    }

    override fun launchBillingFlow(
        activity: AppCompatActivity,
        params: BillingFlowParams
    ): Boolean {
        // The product is cast to m_2 below, so a missing original object is rejected here with an
        // IllegalArgumentException rather than failing later at the cast.
        require(params.productDetails.originalProduct != null) {
            "To start billing flow we should provide original JSON to create SkuDetails"
        }
        // Only subscriptions must carry an offer token; other products may omit it, and the token
        // is applied only when present.
        require(!(params.isSubscription && params.offerToken == null)) {
            "To start billing flow for subscription product we should provide specific offer token"
        }
        val flowParams = g_2.a()
            .b(
                q_2.e(
                    g_2.b_2.a()
                        .c(params.productDetails.originalProduct as m_2)
                        .apply {
                            params.offerToken?.let { b(it) }
                        }.a()
                )
            )

        // Replacing an existing subscription purchase
        if (params.oldSku != null) {
            // Replacement parameters are added only when both oldSku and purchaseToken are set; if
            // the token is null, the flow launches with no replacement parameters.
            params.purchaseToken?.let { purchaseToken ->
                val updateParams = g_2.c_2.a()
                    .b(purchaseToken)
                    .apply {
                        // Proration mode is optional; when absent, nothing is set for it.
                        params.replaceSkusProrationMode?.let { d(it.toGP()) }
                    }.a()
                flowParams.d(updateParams)
            }
        }
        // Reports true only for result code 0; any other launch result becomes false instead of an
        // exception.
        return billingClient.f(activity, flowParams.a()).b() == 0
    }

    override fun queryProductDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    ) {
        // Every sku in the list is queried with the same product type taken from params.
        val gpParams = t_2.a()
            .b(params.skusList.map { sku ->
                t_2.b_2.a()
                    .b(sku)
                    .c(params.skuType.toGPString())
                    .a()
            })

        billingClient.h(gpParams.a(), GpProductDetailsResponseListener(listener))
    }

    override fun queryPurchaseHistoryAsync(
        skuType: SkuType,
        listener: PurchaseHistoryResponseListener
    ) {
        billingClient.i(
            u_2.a()
                .b(skuType.toGPString())
                .a()
        ) { result, history ->
            listener.onPurchaseHistoryResponse(
                result.toAbstract(),
                history
                    ?.map { it.toAbstract() }
                    ?.let { q_2.w(it) }
                    .orEmpty()
            )
        }
    }

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult = queryPurchasesWithSku(skuType)

    private suspend fun queryPurchasesWithSku(skuType: SkuType): PurchasesResult {
        return suspendCancellableCoroutine {
            val params =
                v_2.a()
                    .b(skuType.toGPString())
                    .a()
            billingClient.k(params) { billingResult, purchases ->
                if (it.isActive) {
                    val result = billingResult.toPurchasesResult(purchases)
                    timberTagged.d("queried purchase result for $skuType is $result")
                    it.resume(result)
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the purchases callback resumes the query.
     */
    override fun queryPurchasesFromWorkerThread(skuType: SkuType) = runBlocking { queryPurchasesWithSku(skuType) }

    /**
     * Delegates to the blocking variant, so this holds the coroutine's thread instead of
     * suspending.
     */
    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult =
        querySubscriptionPurchasesFromWorkerThread(productId)

    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult {
        // Fetches every subscription and filters by product id afterwards. The result code comes
        // from the full query, and the list is empty when nothing matches.
        val subscriptions = runBlocking { queryPurchasesWithSku(SkuType.SUBS) }
        return subscriptions
            .copy(
                purchasesList = subscriptions.purchasesList.filter { it.sku == productId }
            ).also {
                timberTagged.d("queried purchase result for $productId is $it")
            }
    }

    override fun startConnection(
        billingClientStateListener: BillingClientStateListener,
        activity: AppCompatActivity?
    ) {
        billingClient.n(
            com.brivirel.android.billing.gp.listeners.BillingClientStateListener(billingClientStateListener)
        )
    }

    override fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int) {
        if (billingClient.e()) {
            readyStrategy.onReady()
        } else {
            // The attempt count is read only on the not-ready path.
            readyStrategy.onNotReady(attemptCountProvider())
        }
    }

    companion object {
        private const val TAG = "BillingClient (Google)"
    }
}
