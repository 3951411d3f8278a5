/*
 * Adapts the Huawei in-app purchase client to the app's store-neutral billing interface. Each call
 * starts an asynchronous IAP task, and that task's success and failure listeners turn the results
 * into abstract BillingResult and purchase types. Readiness checks, product lookups and history
 * queries report through the listener passed to each call, while purchase outcomes always go to
 * the purchasesUpdatedListener given at construction. When the user must act, a resolution intent
 * is launched, and its result comes back through the activity's ActivityResultRegistry under a
 * request code read from that registry by reflection. Owned-purchase queries are suspending calls
 * that refuse to run on the main thread.
 */
package com.brivirel.android.billing.hw

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.util.IapClientHelper
import com.huawei.hms.support.api.client.Status
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import timber.log.Timber
import java.lang.reflect.Field

/**
 * Every asynchronous result is delivered from the IAP task listeners, so methods return before
 * their listeners fire, and launchBillingFlow reports its outcome only through
 * purchasesUpdatedListener.
 */
class BillingClient(
    context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) : com.brivirel.android.billing.abstraction.BillingClient {

    companion object {
        private const val TAG = "BillingClient (Huawei)"
        /**
         * OK_CODE and FAIL_CODE borrow the library's generic success and failure status codes, so
         * the abstract layer sees the same numbering that IapApiException status codes use.
         */
        private val OK_CODE = Status.SUCCESS.statusCode
        private val FAIL_CODE = Status.FAILURE.statusCode
    }

    /**
     * Client bound to the constructor context. It serves every call except the environment check
     * in launchBillingFlow and, when an activity is supplied, in startConnection; those two build
     * a client from the activity instead.
     */
    private val iapClient = Iap.getIapClient(context)

    private fun createProductInfoReq(params: SkuDetailsParams): ProductInfoReq {
        return ProductInfoReq().apply {
            priceType = params.skuType.toHw()
            productIds = params.skusList
        }
    }

    /**
     * The caller chooses the price type; purchase passes only the subscription or non-consumable
     * type, never the consumable one.
     */
    private fun createPurchaseIntentReq(type: Int, productId: String): PurchaseIntentReq {
        return PurchaseIntentReq().apply {
            this.productId = productId
            priceType = type
        }
    }

    // region AcknowledgePurchase

    override fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    ) {
        // Reports OK_CODE at once without sending the token to the store, so callers always see
        // acknowledgement succeed.
        acknowledgeResultCodeListener.onAcknowledgeResultCode(OK_CODE)
    }

    // region ConsumeAsync

    override fun consumeAsync(
        consumeParams: ConsumeParams,
        consumeResponseListener: ConsumeResponseListener
    ) {
        val req = ConsumeOwnedPurchaseReq()
        req.purchaseToken = consumeParams.purchaseToken

        // The token is handed back unchanged on both paths, so the listener can match the response
        // to its purchase even when the request failed.
        val task = iapClient.consumeOwnedPurchase(req)
        task.addOnSuccessListener { result: ConsumeOwnedPurchaseResult ->
            consumeResponseListener.onConsumeResponse(
                BillingResult(result.returnCode, result.status.statusMessage),
                consumeParams.purchaseToken
            )
        }.addOnFailureListener { exception ->
            consumeResponseListener.onConsumeResponse(
                generateFailBillingResult(exception),
                consumeParams.purchaseToken
            )
        }
    }

    override val billingType: BillingType
        get() = BillingType.Huawei

    // region IsReady
    override fun isReady(isReadyListener: IsReadyListener) {
        // Callback-style readiness check; any failure, whether or not it offers a resolution, ends
        // in onFail.
        val task: Task<IsEnvReadyResult> = iapClient.isEnvReady()
        task.addOnSuccessListener {
            timberTagged.d("Env ready")
            isReadyListener.onReady()
        }.addOnFailureListener { e ->
            timberTagged.e("Env not ready ready $e")
            isReadyListener.onFail()
        }
    }

    // region IsReady<InitTransactionService>
    override fun isReady(
        readyStrategy: ReadyStrategy,
        attemptCountProvider: () -> Int,
    ) {
        // attemptCountProvider is read only on failure, at the moment the failure arrives, so the
        // strategy receives the count current then rather than when the check started.
        val task: Task<IsEnvReadyResult> = iapClient.isEnvReady()
        task.addOnSuccessListener {
            timberTagged.d("Env ready")
            readyStrategy.onReady()
        }.addOnFailureListener { e ->
            timberTagged.e("Env not ready ready $e")
            readyStrategy.onNotReady(attemptCountProvider())
        }
    }

    /**
     * Shows the store's resolution screen for an environment problem found during
     * launchBillingFlow. Only a result code of ORDER_STATE_SUCCESS continues into purchase with
     * the same params.
     */
    private fun launchErrorResolution(
        activity: AppCompatActivity,
        params: BillingFlowParams,
        intent: PendingIntent
    ) {
        val requestCode = subscribeForActivityResult(
            activity,
            EmptyInResultOutActivityResultContract(),
        ) result@{ intentResult ->
            val responseCode = IapClientHelper.parseRespCodeFromIntent(intentResult)
            if (responseCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                purchase(params, activity)
            }
        }
        // A null request code means the registry's key map could not be read; the resolution is
        // then not launched and nothing further is reported.
        requestCode?.let {
            try {
                activity.startIntentSenderForResult(intent.intentSender, it, null, 0, 0, 0)
            } catch (e: IntentSender.SendIntentException) {
                timberTagged.e(e.message.toString())
            }
        }
    }

    override fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
        // Always returns true straight away; readiness, resolution and the purchase itself all
        // complete later through purchasesUpdatedListener.
        Iap.getIapClient(activity).isEnvReady().addOnSuccessListener {
            timberTagged.d("Env ready")
            purchase(params, activity)
        }.addOnFailureListener { e ->
            timberTagged.e("Env not ready ready $e")

            // Only an IapApiException that carries a resolution PendingIntent can be recovered by
            // user action; every other failure is reported as a purchase failure with FAIL_CODE
            // and the exception message.
            if (e is IapApiException) {
                val resolution = e.status.resolution
                if (resolution != null) {
                    launchErrorResolution(activity, params, resolution)
                } else {
                    defaultPurchaseError(e)
                }
            } else {
                defaultPurchaseError(e)
            }
        }
        return true
    }

    // region QueryProductDetails

    override fun queryProductDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    ) {
        // Returns the store's code and message even on success. On failure the details list is
        // empty and the code comes from generateFailBillingResult.
        iapClient.obtainProductInfo(createProductInfoReq(params))
            .addOnSuccessListener { result: ProductInfoResult ->
                val billingResult = BillingResult(result.returnCode, result.errMsg)
                val productDetails = result.productInfoList.map { it.toAbstract() }
                listener.onSkuDetailsResponse(billingResult, productDetails)
            }
            .addOnFailureListener { exception ->
                listener.onSkuDetailsResponse(generateFailBillingResult(exception), emptyList())
            }
    }

    override fun queryPurchaseHistoryAsync(
        skuType: SkuType,
        listener: PurchaseHistoryResponseListener
    ) {
        val req = OwnedPurchasesReq()
        req.priceType = skuType.toHw()

        // Reads purchase records rather than currently owned items. Entries whose JSON cannot be
        // parsed are logged and dropped, so the list can be shorter than the store's, and a null
        // data list counts as empty.
        val task = iapClient.obtainOwnedPurchaseRecord(req)
        task.addOnSuccessListener { result ->
            val purchaseDataList = result.inAppPurchaseDataList ?: emptyList()

            val purchaseList = purchaseDataList.mapNotNull {
                try {
                    InAppPurchaseData(it).toAbstractHistory()
                } catch (ex: JSONException) {
                    timberTagged.e(ex)
                    null
                }
            }
            listener.onPurchaseHistoryResponse(
                BillingResult(result.returnCode, result.status.statusMessage),
                purchaseList
            )
        }.addOnFailureListener { exception ->
            listener.onPurchaseHistoryResponse(generateFailBillingResult(exception), emptyList())
        }
    }

    /**
     * Wraps the task in suspendCoroutine; exactly one of the two listeners resumes the
     * continuation, once. responseCode is the store's return code and billingResult holds the
     * status code and message.
     */
    private suspend fun queryPurchasesBlocking(skuType: Int): PurchasesResult =
        suspendCoroutine { continuation ->
            val req = OwnedPurchasesReq()
            req.priceType = skuType

            val task = iapClient.obtainOwnedPurchases(req)
            task.addOnSuccessListener { result ->
                val purchaseDataList = result.inAppPurchaseDataList ?: emptyList()

                val purchaseList = purchaseDataList.mapNotNull {
                    try {
                        InAppPurchaseData(it).toAbstract()
                    } catch (ex: JSONException) {
                        timberTagged.e(ex)
                        null
                    }
                }
                val status = result.status
                val purchasesResult = PurchasesResult(
                    result.returnCode,
                    BillingResult(status.statusCode, status.statusMessage),
                    purchaseList
                )
                timberTagged.d("queried purchase result for $skuType is $purchasesResult")
                continuation.resume(purchasesResult)
            }.addOnFailureListener { exception ->
                timberTagged.d("queried purchase result for $skuType is failed $exception")
                // A failed query resumes with emptyPurchaseResult, which carries OK_CODE, so
                // callers receive an empty successful result rather than an error.
                continuation.resume(emptyPurchaseResult())
            }
        }

    /**
     * runBlocking parks the calling thread until both listeners have fired; requireIsNotMainThread
     * throws IllegalArgumentException on the main looper before any query starts.
     */
    override fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult {
        requireIsNotMainThread()
        return runBlocking { queryHuaweiPurchasesBlocking(skuType) }
    }

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult {
        // The suspending variant applies the same thread check, so it must also be called from a
        // dispatcher that is not on the main thread.
        requireIsNotMainThread()
        return queryHuaweiPurchasesBlocking(skuType)
    }

    private suspend fun queryHuaweiPurchasesBlocking(skuType: SkuType): PurchasesResult {
        // The abstract INAPP type spans two store price types, so both are queried one after the
        // other and their lists are joined. For example, 2 consumables plus 1 non-consumable give
        // 3 purchases, while the codes come only from the consumable query.
        return if (skuType != SkuType.INAPP) queryPurchasesBlocking(skuType.toHw()) else {
            val consumableProducts = queryPurchasesBlocking(IapClient.PriceType.IN_APP_CONSUMABLE)
            val nonConsumableProducts = queryPurchasesBlocking(IapClient.PriceType.IN_APP_NONCONSUMABLE)
            consumableProducts.copy(purchasesList = consumableProducts.purchasesList + nonConsumableProducts.purchasesList)
        }
    }

    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult {
        requireIsNotMainThread()
        return runBlocking { querySubscriptionPurchases(productId) }
    }

    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult {
        requireIsNotMainThread()
        // Queries all subscriptions and keeps those whose sku equals productId; with owned
        // subscriptions A and B and productId A, only A remains, and the codes are kept unchanged.
        val queryResult = queryHuaweiPurchasesBlocking(SkuType.SUBS)
        val purchasesList = queryResult.purchasesList.filter { it.sku == productId }
        return queryResult.copy(purchasesList = purchasesList)
    }

    /**
     * Shared fallback for failed owned-purchase queries; it reports success with no purchases and
     * a null message.
     */
    private fun emptyPurchaseResult() = PurchasesResult(
        responseCode = OK_CODE,
        billingResult = BillingResult(OK_CODE, null),
        purchasesList = emptyList()
    )

    override fun startConnection(
        billingClientStateListener: BillingClientStateListener,
        activity: AppCompatActivity?,
    ) {
        try {
            // An activity-bound client is used when an activity is given, because a resolution can
            // only be launched from an activity; otherwise the context client is used.
            val client = activity?.let { Iap.getIapClient(it) } ?: iapClient
            val task = client.isEnvReady()
            task.addOnSuccessListener {
                notifySuccessSetUp(billingClientStateListener)
            }.addOnFailureListener { ex ->
                val activity = activity
                // Recovery is attempted only when all three hold: an activity exists, the error is
                // an IapApiException, and it carries a resolution. Any other failure reports a
                // disconnect.
                if (activity != null && ex is IapApiException && ex.status.resolution != null) {
                    val setupRequestCode = subscribeForActivityResult(
                        activity,
                        EmptyInResultOutActivityResultContract(),
                    ) result@{ intentResult ->
                        val responseCode = IapClientHelper.parseRespCodeFromIntent(intentResult)
                        // Setup counts as finished only when the resolution screen returns
                        // ORDER_STATE_SUCCESS; any other code, including a cancel, is treated as a
                        // disconnect.
                        if (responseCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                            notifySuccessSetUp(billingClientStateListener)
                        } else {
                            billingClientStateListener.onBillingServiceDisconnected()
                        }
                    }
                    // When the request code cannot be obtained, the resolution is skipped and the
                    // listener receives neither setup nor disconnect.
                    setupRequestCode?.let {
                        try {
                            activity.startIntentSenderForResult(
                                ex.status.resolution!!.intentSender,
                                it,
                                null,
                                0,
                                0,
                                0
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            timberTagged.e(e.message.toString())
                        }
                    }
                } else {
                    billingClientStateListener.onBillingServiceDisconnected()
                }
            }
        } catch (_: Throwable) {
            // Catches anything thrown synchronously while the client is created or the task is
            // started, so the listener still gets a disconnect rather than an exception.
            billingClientStateListener.onBillingServiceDisconnected()
        }
    }

    override fun endConnection() {
        // nop
    }

    override val billingVersion: String
        get() = "6.0.0.300"

    // region Utils

    private fun defaultPurchaseError(e: Exception) = notifyPurchaseFailed(FAIL_CODE, e.message)

    /**
     * An IapApiException keeps the store's own status code; any other exception is mapped to
     * FAIL_CODE with its message.
     */
    private fun generateFailBillingResult(exception: Exception) =
        if (exception is IapApiException) BillingResult(exception.statusCode, exception.message)
        else BillingResult(FAIL_CODE, exception.message)

    private fun requireIsNotMainThread() {
        // require throws IllegalArgumentException when the current thread's looper is the main
        // looper; a thread with no looper passes.
        require(Looper.myLooper() != Looper.getMainLooper())
    }

    /**
     * Registers the callback with the activity's ActivityResultRegistry without launching
     * anything. The caller then starts an intent sender with the returned request code, and
     * ComponentActivity hands that result to the registry, which routes it to this callback by the
     * code.
     */
    private fun <Output : Any?> subscribeForActivityResult(
        activity: ComponentActivity,
        activityResultContract: ActivityResultContract<*, Output>,
        activityResultCallback: ActivityResultCallback<Output>
    ): Int? {
        // The key is derived from the activity's hash, so another registration for the same
        // activity reuses the key and replaces the earlier callback.
        val uuid = activity.hashCode().toString()
        val actualLauncher =
            activity.activityResultRegistry.register(uuid, activityResultContract, activityResultCallback)
        // Unregisters the launcher and removes itself at ON_DESTROY, so the callback does not
        // outlive the activity it was registered on.
        val observer: LifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        actualLauncher.unregister()
                        activity.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
        activity.lifecycle.addObserver(observer)
        // the request code assigned by the registry is only reachable through its private key map
        val mKeyToRc = activity.activityResultRegistry.javaClass.let { klazz ->
            findField(klazz, "mKeyToRc")?.also { field ->
                field.isAccessible = true
            }?.get(activity.activityResultRegistry) as? HashMap<String, Int>
        }
        // A missing field gives null and the caller skips the launch. A present map without the
        // key throws instead, since the key was registered just above.
        return if (mKeyToRc == null) {
            timberTagged.e("No field in mKeyToRc in class ${activity.activityResultRegistry.javaClass.simpleName}")
            null
        } else {
            mKeyToRc[uuid] ?: throw IllegalArgumentException("Required value was null.")
        }
    }

    /**
     * Class.declaredFields includes private fields but not inherited ones, so the search walks up
     * through superclasses and returns null once it passes Object.
     */
    private fun findField(source: Class<*>, field: String): Field? {
        val fieldFound = source.declaredFields.find { it.name == field }
        if (fieldFound == null) {
            val superclass = source.superclass
            return if (superclass != null) {
                findField(superclass, field) // recursively check super classes
            } else null
        } else {
            return fieldFound
        }
    }

    /**
     * Setup success always carries OK_CODE and a null message, whether the environment was ready
     * at once or became ready after a resolution.
     */
    private fun notifySuccessSetUp(billingClientStateListener: BillingClientStateListener) {
        billingClientStateListener.onBillingSetupFinished(
            BillingResult(OK_CODE, null)
        )
    }

    /**
     * Failures go through the same purchasesUpdatedListener as successes, always with an empty
     * purchase list.
     */
    private fun notifyPurchaseFailed(code: Int, message: String?) {
        purchasesUpdatedListener.onPurchasesUpdated(
            BillingResult(code, message),
            emptyList()
        )
    }

    override val isSubscriptionsSupported = true

    /**
     * Computed on each access because Timber.tag applies only to the next log call on the thread.
     */
    private val timberTagged get() = Timber.tag(TAG)

    private fun purchase(params: BillingFlowParams, activity: AppCompatActivity) {
        val task = iapClient.createPurchaseIntent(
            createPurchaseIntentReq(
                if (params.isSubscription) IapClient.PriceType.IN_APP_SUBSCRIPTION else IapClient.PriceType.IN_APP_NONCONSUMABLE,
                params.productDetails.sku
            )
        )
        task.addOnSuccessListener { result: PurchaseIntentResult ->
            val status = result.status
            // A successful intent result is usable only if its status carries a resolution that
            // opens the payment screen; without one, the store's return code and message are
            // reported as a failure.
            if (status.hasResolution()) {
                val requestCode = subscribeForActivityResult(
                    activity,
                    EmptyInResultOutActivityResultContract(),
                ) { result ->
                    proceedPurchaseIntentResult(result as Intent)
                }
                requestCode?.let {
                    try {
                        // startResolutionForResult launches the payment screen under the
                        // registry's request code, so the screen's result reaches
                        // proceedPurchaseIntentResult through the callback registered above.
                        status.startResolutionForResult(activity, it)
                    } catch (e: IntentSender.SendIntentException) {
                        timberTagged.e(e.message.toString())
                    }
                }
            } else {
                timberTagged.e("Purchase intent is null")
                notifyPurchaseFailed(result.returnCode, result.errMsg)
            }
        }.addOnFailureListener { e ->
            defaultPurchaseError(e)
        }
    }

    /**
     * Turns the payment screen's result into a purchase update. A null intent gives FAIL_CODE with
     * no message, and a non-success code or unparseable purchase JSON gives a failure carrying the
     * store's code and message.
     */
    private fun proceedPurchaseIntentResult(intentResult: Intent?) {
        timberTagged.d("proceedPurchaseIntentResult intentResult $intentResult")
        if (intentResult != null) {
            val purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(intentResult)
            if (purchaseResultInfo.returnCode == OrderStatusCode.ORDER_STATE_SUCCESS) {
                val purchase = try {
                    InAppPurchaseData(purchaseResultInfo.inAppPurchaseData)
                } catch (ex: JSONException) {
                    timberTagged.e(ex)
                    null
                }
                if (purchase != null) {
                    // Each purchase is reported alone and marked as not yet acknowledged, even
                    // though acknowledgePurchase never contacts the store.
                    purchasesUpdatedListener.onPurchasesUpdated(
                        BillingResult(
                            purchaseResultInfo.returnCode,
                            null
                        ),
                        listOf(purchase.toAbstract(isAcknowledged = false))
                    )
                } else {
                    notifyPurchaseFailed(
                        purchaseResultInfo.returnCode,
                        purchaseResultInfo.errMsg
                    )
                }
            } else {
                notifyPurchaseFailed(
                    purchaseResultInfo.returnCode,
                    purchaseResultInfo.errMsg
                )
            }
        } else {
            notifyPurchaseFailed(FAIL_CODE, null)
        }
    }
}
