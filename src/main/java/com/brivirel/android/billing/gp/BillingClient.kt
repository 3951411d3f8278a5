/*
 * Adapts the Google Play Billing library to the app's own billing abstraction. Each method builds
 * the library's params from the abstract ones and calls one wrapped library client. Results come
 * back through gp listener wrappers or conversion helpers such as toAbstract and
 * toPurchasesResult. That client is built once at construction with pending purchases enabled, and
 * every method shares it and its connection state. The library's callback-based purchase query is
 * turned into a suspend result, and blocking variants are offered for worker threads.
 */
package com.brivirel.android.billing.gp

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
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
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

class BillingClient(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener) :
    com.brivirel.android.billing.abstraction.BillingClient {

    /**
     * Purchase updates from the library reach the abstract listener only through the gp
     * PurchasesUpdatedListener wrapper set here.
     */
    private val billingClient =
        com.android.billingclient.api.BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(com.brivirel.android.billing.gp.listeners.PurchasesUpdatedListener(purchasesUpdatedListener))
            .build()

    /**
     * A getter rather than a stored value, because a Timber tag applies only to the next log call,
     * so each use must tag again.
     */
    val timberTagged
        get() = Timber.tag(TAG)

    override val billingType: BillingType
        get() = BillingType.Google

    override val billingVersion: String
        get() = "5.1.0"

    /**
     * Response code 0 is the library's OK code. Any other result, including one from a
     * disconnected client, reads as unsupported.
     */
    override val isSubscriptionsSupported: Boolean
        get() = billingClient.isFeatureSupported("subscriptions").responseCode == 0

    override fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // The library's result is reduced to its raw response code, and its debug message is
        // dropped.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
            acknowledgeResultCodeListener.onAcknowledgeResultCode(it.responseCode)
        }
    }

    /**
     * Only the purchase token is carried over from the abstract params.
     */
    override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) {
        val googleConsumeParams = com.android.billingclient.api.ConsumeParams
            .newBuilder()
            .setPurchaseToken(consumeParams.purchaseToken)
            .build()
        billingClient.consumeAsync(
            googleConsumeParams,
            com.brivirel.android.billing.gp.listeners.ConsumeResponseListener(consumeResponseListener)
        )
    }

    override fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Reports the current state synchronously and never tries to connect, so a caller that gets
     * onFail has to call startConnection itself.
     */
    override fun isReady(isReadyListener: IsReadyListener) {
        if (billingClient.isReady) {
            isReadyListener.onReady()
        } else {
            isReadyListener.onFail()
        }
    }

    override fun launchBillingFlow(
        activity: AppCompatActivity,
        params: BillingFlowParams
    ): Boolean {
        // The product is cast to ProductDetails below, so a missing original object is rejected here with an
        // IllegalArgumentException rather than failing later at the cast.
        require(params.productDetails.originalProduct != null) {
            "To start billing flow we should provide original JSON to create SkuDetails"
        }
        // Subscriptions must name an offer. For one-time products the token is optional and is set
        // only when present.
        require(!(params.isSubscription && params.offerToken == null)) {
            "To start billing flow for subscription product we should provide specific offer token"
        }
        // Builds a single-product flow. flowParams stays a builder so that subscription update
        // params can still be added before build.
        val flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(params.productDetails.originalProduct as com.android.billingclient.api.ProductDetails)
                        .apply {
                            params.offerToken?.let { setOfferToken(it) }
                        }.build()
                )
            )

        // Replacing an existing subscription purchase
        if (params.oldSku != null) {
            // A replacement needs both oldSku and purchaseToken. If oldSku is set but the token is
            // null, the flow launches as a plain purchase. If no proration mode is given, the
            // library's default applies.
            params.purchaseToken?.let { purchaseToken ->
                val updateParams = com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .apply {
                        params.replaceSkusProrationMode?.let { setReplaceProrationMode(it.toGP()) }
                    }.build()
                flowParams.setSubscriptionUpdateParams(updateParams)
            }
        }
        // True only means the library accepted the launch. The purchase outcome arrives later
        // through the purchases-updated listener.
        return billingClient.launchBillingFlow(activity, flowParams.build()).responseCode == 0
    }

    override fun queryProductDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    ) {
        // Every sku gets the same type from params.skuType. For example, skusList ["a","b"] with
        // SUBS gives two products, both typed as subscriptions, so in-app and subscription ids
        // need separate queries.
        val gpParams = QueryProductDetailsParams.newBuilder()
            .setProductList(params.skusList.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(params.skuType.toGPString())
                    .build()
            })

        billingClient.queryProductDetailsAsync(gpParams.build(), GpProductDetailsResponseListener(listener))
    }

    override fun queryPurchaseHistoryAsync(
        skuType: SkuType,
        listener: PurchaseHistoryResponseListener
    ) {
        // Each history record converts to a list of abstract records, and these are flattened into
        // one list. A null history becomes an empty list, so the listener always gets a list.
        billingClient.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType(skuType.toGPString())
                .build()
        ) { result, history ->
            listener.onPurchaseHistoryResponse(
                result.toAbstract(),
                history
                    ?.map { it.toAbstract() }
                    ?.let { it.flatten() }
                    .orEmpty()
            )
        }
    }

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult = queryPurchasesWithSku(skuType)

    private suspend fun queryPurchasesWithSku(skuType: SkuType): PurchasesResult {
        // Suspends until the library's callback fires. The callback checks isActive, so a result
        // for a caller that was already cancelled is neither converted, logged nor resumed.
        return suspendCancellableCoroutine {
            val params =
                QueryPurchasesParams.newBuilder()
                    .setProductType(skuType.toGPString())
                    .build()
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                if (it.isActive) {
                    val result = billingResult.toPurchasesResult(purchases)
                    timberTagged.d("queried purchase result for $skuType is $result")
                    it.resume(result)
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the library's callback resumes the query.
     */
    override fun queryPurchasesFromWorkerThread(skuType: SkuType) = runBlocking { queryPurchasesWithSku(skuType) }

    /**
     * Delegates to the blocking variant, so this suspend call runs the query inside runBlocking.
     */
    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult =
        querySubscriptionPurchasesFromWorkerThread(productId)

    /**
     * Queries all subscriptions and then keeps those whose sku equals productId, while copy keeps
     * the rest of the result. For example, subscriptions [x, y] with productId "y" give [y].
     */
    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult {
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
        // The connection outcome reaches the abstract listener through the gp wrapper.
        billingClient.startConnection(
            com.brivirel.android.billing.gp.listeners.BillingClientStateListener(billingClientStateListener)
        )
    }

    /**
     * Unlike the listener overload, a failure passes an attempt count to the strategy. The
     * provider is invoked only when the client is not ready.
     */
    override fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int) {
        if (billingClient.isReady) {
            readyStrategy.onReady()
        } else {
            readyStrategy.onNotReady(attemptCountProvider())
        }
    }

    companion object {
        /**
         * Fixed tag that timberTagged applies to this class's log lines.
         */
        private const val TAG = "BillingClient (Google)"
    }
}
