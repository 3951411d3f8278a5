/*
 * Wraps a Play BillingClient so callers can drive billing with coroutines. connect creates the
 * client once, and checkReady suspends until that client is ready or a connection attempt reports
 * its outcome. The other instance methods forward to the library's suspend extensions or builders
 * and return its results unchanged. Every instance method reads the lateinit client, so connect
 * must run first or the access throws. The companion builds Play Store view intents that need no
 * client.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class GoogleIapClient {

    private lateinit var billingClient: BillingClient

    fun connect(appContext: Context, purchasesUpdatedListener: PurchasesUpdatedListener) {
        // Returning early keeps the first client and its listener, so a later call with a
        // different listener has no effect.
        if (::billingClient.isInitialized) return

        billingClient =
            BillingClientFactory2.createBillingClient(
                appContext,
                purchasesUpdatedListener
            )
    }

    /**
     * An already ready client resumes at once with a synthesized OK result and no new connection;
     * otherwise the result comes from whichever BillingSetupListener callback fires first.
     */
    suspend fun checkReady(): BillingResult {
        // connect only when the billing client is not ready yet
        return suspendCoroutine { cont ->
            Logger.log("GOOGLESUBS GoogleIapClient checkReadyAsync inside suspendCoroutine")

            try {
                if (isConnected()) {
                    cont.resume(
                        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
                    )
                } else {
                    // Guards against resuming the continuation more than once
                    val connected = Ref.BooleanRef()
                    // The flag starts true so the first callback may resume; that callback then
                    // sets it false, so a later callback, such as a disconnect after setup
                    // finished, cannot resume the continuation a second time, which would throw.
                    connected.element = true
                    // Wait for BillingClient to connect or disconnect
                    billingClient.startConnection(BillingSetupListener(connected, cont))
                }
            } catch (exception: Exception) {
                // Exceptions thrown synchronously, such as reading billingClient before connect,
                // reach the caller of checkReady rather than escaping the coroutine block.
                cont.resumeWithException(exception)
            }
        }
    }

    /**
     * Both callbacks share one flag and one continuation, so exactly one outcome of a connection
     * attempt is delivered to checkReady.
     */
    private class BillingSetupListener(
        private val connected: Ref.BooleanRef,
        private val cont: Continuation<BillingResult>
    ) : BillingClientStateListener {

        override fun onBillingServiceDisconnected() {
            Logger.log("GOOGLESUBS connection attempt resulted in onBillingServiceDisconnected")
            // A disconnect before setup finishes is reported as a SERVICE_DISCONNECTED result
            // instead of an exception, so callers inspect the response code in both cases.
            if (connected.element) {
                cont.resume(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                        .setDebugMessage("Google Play Billing Service disconnected")
                        .build()
                )
                // Mark this result as evaluated
                connected.element = false
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Logger.log("GOOGLESUBS returnCode: ${billingResult.responseCode}")
            // Continue only if we have not yet evaluated this result
            if (connected.element) {
                cont.resume(billingResult)
                // Mark this result as evaluated
                connected.element = false
            }
        }
    }

    /**
     * Reads the lateinit client directly, so calling this before connect throws.
     */
    fun isConnected(): Boolean = billingClient.isReady

    fun isFeatureSupported(feature: String): BillingResult =
        billingClient.isFeatureSupported(feature)

    suspend fun querySkuDetails(
        skuList: List<String>,
        @BillingClient.SkuType skuType: String
    ) = billingClient.querySkuDetails(
        SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
    )

    fun launchBillingFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        startPurchase: com.android.billingclient.api.Purchase?
    ): BillingResult {
        val flowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        startPurchase?.let {
            val params = BillingFlowParams.SubscriptionUpdateParams
                .newBuilder()
                .setOldSkuPurchaseToken(it.purchaseToken)
                .build()
            flowParamsBuilder.setSubscriptionUpdateParams(params)
        }

        val flowParams = flowParamsBuilder.build()
        // The returned result only says whether the flow was launched; the purchase outcome
        // arrives later through the PurchasesUpdatedListener passed to connect.
        val responseCode = billingClient.launchBillingFlow(activity, flowParams)
        return responseCode
    }

    companion object {

        fun createSubscriptionIntent(context: Context, sku: String?): Intent {
            return Intent(Intent.ACTION_VIEW).apply {
                data = buildSubscriptionUri(context, sku)
                // NEW_TASK lets this intent be started from a non-activity context such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun createStoreIntent(context: Context): Intent {
            return Intent(Intent.ACTION_VIEW).apply {
                data =
                    buildStoreUri(context)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun buildStoreUri(
            context: Context
        ): Uri {
            // Points at the Play Store details page of the running app's own package.
            return Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        }

        fun buildSubscriptionUri(
            context: Context,
            sku: String?
        ): Uri {
            // For example, sku "monthly" yields the subscriptions page with package and sku query
            // parameters, while null, empty or whitespace-only sku falls back to the general
            // subscriptions page.
            return if (sku != null && sku.isNotBlank()) {
                Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}&sku=$sku")
            } else {
                Uri.parse("https://play.google.com/store/account/subscriptions")
            }
        }
    }

    /**
     * Acknowledgement is keyed only by the purchase token; the library result is passed back as
     * is.
     */
    suspend fun acknowledgePurchase(purchase: com.android.billingclient.api.Purchase): BillingResult {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        return ackPurchaseResult
    }

    suspend fun consumePurchase(consumeParams: ConsumeParams) =
        billingClient.consumePurchase(consumeParams)

    suspend fun queryPurchaseHistory(@BillingClient.SkuType skuType: String) =
        billingClient.queryPurchaseHistory(skuType)

    suspend fun queryPurchases(@BillingClient.SkuType skuType: String) = billingClient.queryPurchasesAsync(skuType)
}
