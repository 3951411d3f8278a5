package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.purchase2.BillingType2
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.IsSandboxActivatedReq
import com.huawei.hms.iap.entity.IsSandboxActivatedResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps only the application context; a fresh IapClient is fetched from Iap on every call instead
 * of being stored.
 */
class HuaweiIapClient(private val appContext: Context) {

    /**
     * Logs the return code and then resumes checkReady with the result whatever the code is, so
     * the caller must inspect returnCode itself.
     */
    class CheckReadySuccessListener(private val continuation: Continuation<IsEnvReadyResult>) :
        OnSuccessListener<IsEnvReadyResult> {
        override fun onSuccess(result: IsEnvReadyResult) {
            Logger.log("HUAWEISUBS returnCode: ${result.returnCode}")
            continuation.resume(result)
        }
    }

    /**
     * Rethrows a failed isEnvReady task as an exception from checkReady at its suspension point;
     * the other failure listeners do the same for their calls.
     */
    class CheckReadyFailureListener(private val continuation: Continuation<IsEnvReadyResult>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    class OwnedPurchasesSuccessListener(private val continuation: Continuation<OwnedPurchasesResult>) :
        OnSuccessListener<OwnedPurchasesResult> {
        override fun onSuccess(result: OwnedPurchasesResult) {
            Logger.log("HUAWEISUBS itemList: ${result.itemList?.size}")
            // When itemList is null, the size log prints null and this loop is skipped, but the
            // result is still resumed.
            result.itemList?.run {
                forEach { item ->
                    Logger.log("HUAWEISUBS item: $item")
                }
            }
            continuation.resume(result)
        }
    }

    class OwnedPurchasesFailureListener(private val continuation: Continuation<OwnedPurchasesResult>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            continuation.resumeWithException(e)
        }
    }


    class ProductInfoSuccessListener(private val continuation: Continuation<List<ProductInfo>>) :
        OnSuccessListener<ProductInfoResult> {
        /**
         * Both the result and its product list may be null, and either case resumes with an empty
         * list instead of failing.
         */
        override fun onSuccess(result: ProductInfoResult?) {
            result?.productInfoList?.run {
                continuation.resume(this.toList())
            } ?: run {
                continuation.resume(listOf())
            }
        }
    }

    class ProductInfoFailureListener(private val continuation: Continuation<List<ProductInfo>>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    class PurchaseIntentSuccessListener(private val continuation: Continuation<PurchaseIntentResult>) :
        OnSuccessListener<PurchaseIntentResult> {
        override fun onSuccess(result: PurchaseIntentResult) {
            continuation.resume(result)
        }
    }

    class PurchaseIntentFailureListener(private val continuation: Continuation<PurchaseIntentResult>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    class SandboxSuccessListener(private val continuation: Continuation<IsSandboxActivatedResult>) :
        OnSuccessListener<IsSandboxActivatedResult> {
        /**
         * Logs every field of the sandbox result between separator lines before handing the result
         * back unchanged.
         */
        override fun onSuccess(result: IsSandboxActivatedResult) {
            Logger.log("HUAWEISUBS ----------------------------------")
            Logger.log("HUAWEISUBS IsSandboxActivatedResult")
            Logger.log("HUAWEISUBS returnCode '${result.returnCode}'")
            Logger.log("HUAWEISUBS errMsg '${result.errMsg}'")
            Logger.log("HUAWEISUBS isSandboxApk '${result.isSandboxApk}'")
            Logger.log("HUAWEISUBS isSandboxUser '${result.isSandboxUser}'")
            Logger.log("HUAWEISUBS versionFrMarket '${result.versionFrMarket}'")
            Logger.log("HUAWEISUBS versionInApk '${result.versionInApk}'")
            Logger.log("HUAWEISUBS ----------------------------------")
            continuation.resume(result)
        }
    }

    class SandboxFailureListener(private val continuation: Continuation<IsSandboxActivatedResult>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * With a null activity the client is built from the application context. An exception thrown
     * while creating the client or starting the task resumes the coroutine with that exception, so
     * it reaches the caller just as a task failure would.
     */
    suspend fun checkReady(activity: Activity?): IsEnvReadyResult {
        Logger.log("HUAWEISUBS HuaweiIapClient checkReady")
        return suspendCoroutine { continuation ->
            try {
                val loginTask: IapClient = if (activity == null) {
                    Iap.getIapClient(appContext)
                } else {
                    Iap.getIapClient(activity)
                }
                loginTask.isEnvReady()
                    .addOnSuccessListener(CheckReadySuccessListener(continuation))
                    .addOnFailureListener(CheckReadyFailureListener(continuation))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Uses the same client selection as checkReady and sends an empty IsSandboxActivatedReq; the
     * returned result is logged field by field by SandboxSuccessListener.
     */
    suspend fun checkSandboxActivated(activity: Activity?): IsSandboxActivatedResult {
        Logger.log("HUAWEISUBS HuaweiIapClient checkReadyAsync inside suspendCoroutine")
        return suspendCoroutine { continuation ->
            try {
                val loginTask: IapClient = if (activity == null) {
                    Iap.getIapClient(appContext)
                } else {
                    Iap.getIapClient(activity)
                }
                loginTask.isSandboxActivated(IsSandboxActivatedReq())
                    .addOnSuccessListener(SandboxSuccessListener(continuation))
                    .addOnFailureListener(SandboxFailureListener(continuation))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Always uses the application-context client, and priceType is the only field set on the
     * request.
     */
    suspend fun obtainOwnedPurchases2(priceType: Int): OwnedPurchasesResult {
        return suspendCoroutine { continuation ->
            try {
                val ownedPurchasesReq = OwnedPurchasesReq()
                ownedPurchasesReq.priceType = priceType
                Iap.getIapClient(appContext).obtainOwnedPurchases(ownedPurchasesReq)
                    .addOnSuccessListener(OwnedPurchasesSuccessListener(continuation))
                    .addOnFailureListener(OwnedPurchasesFailureListener(continuation))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Delegates to obtainOwnedPurchases2 with the subscription price type.
     */
    suspend fun obtainOwnedSubscriptions(): OwnedPurchasesResult {
        return obtainOwnedPurchases2(IapClient.PriceType.IN_APP_SUBSCRIPTION)
    }

    /**
     * Only entries whose store is HUAWEI and whose type is SUBSCRIPTION are sent, and they are
     * queried as subscriptions. For example, a list holding one Huawei subscription sku and one
     * sku for another store sends just the Huawei sku in productIds. If nothing matches, the
     * request still goes out with an empty id list.
     */
    suspend fun queryProductInfo(list: List<ProductIdentifier>): List<ProductInfo> {
        return suspendCoroutine { continuation ->
            try {
                val subscriptions: MutableList<String> = ArrayList()
                val subscriptionsFiltered = list
                    .filter {
                        it.store == BillingType2.HUAWEI
                                && it.productType == ProductType.SUBSCRIPTION
                    }
                subscriptions.addAll(subscriptionsFiltered.map {
                    it.sku
                })
                val productInfoReq = ProductInfoReq()
                productInfoReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
                productInfoReq.productIds = subscriptions
                Iap.getIapClient(appContext).obtainProductInfo(productInfoReq)
                    .addOnSuccessListener(ProductInfoSuccessListener(continuation))
                    .addOnFailureListener(ProductInfoFailureListener(continuation))
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Decodes the Intent returned by the purchase screen into result info; unlike the other calls
     * this is synchronous.
     */
    fun parsePurchaseResult(intent: Intent): PurchaseResultInfo {
        val iapClient = Iap.getIapClient(appContext)
        return iapClient.parsePurchaseResultInfoFromIntent(intent)
    }

    /**
     * Copies the product id and price type from the ProductInfo into the request, and uses the
     * activity-based client when an activity is supplied. The returned result carries what is
     * needed to launch the purchase screen.
     */
    suspend fun createPurchaseIntent2(
        activity: Activity?,
        info: ProductInfo
    ): PurchaseIntentResult {
        return suspendCoroutine { continuation ->
            try {
                val request = PurchaseIntentReq()
                request.productId = info.productId
                request.priceType = info.priceType
                val task = if (activity == null) {
                    Iap.getIapClient(appContext).createPurchaseIntent(request)
                } else {
                    Iap.getIapClient(activity).createPurchaseIntent(request)
                }

                task.addOnSuccessListener(PurchaseIntentSuccessListener(continuation))
                    .addOnFailureListener(PurchaseIntentFailureListener(continuation))

            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
        
        /**
         * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
         * Activity.
         */
        fun subscriptionIntent(context: Context, productId: String) =
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = HuaweiIapClient.buildSubscriptionUri(context, productId)
            }

        /**
         * Points at the base subscriptions URI, which has no package, appid or sku parameters.
         */
        fun manageSubscriptionsIntent() =
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = HuaweiIapClient.buildSubscriptionBaseUri()
            }

        fun buildSubscriptionUri(context: Context, productId: String): Uri {
            // A productId containing .china. selects the first appid value and any other selects
            // the second, so sub.china.monthly gives 102613629 and sub.monthly gives 101595041.
            val appId = if (productId.contains(".china."))
                102613629 // China
            else
                101595041

            return Uri.parse(
                "pay://com.huawei.hwid.external/subscriptions" +
                        "?package=${context.packageName}" +
                        "&appid=${appId}" +
                        "&sku=${productId}"
            )
        }

        fun buildSubscriptionBaseUri(): Uri {
            return Uri.parse(
                "pay://com.huawei.hwid.external/subscriptions"
            )
        }

    }

}
