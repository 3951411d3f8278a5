/*
 * Connects the app's purchase flow to Huawei in-app purchases: it readies the IAP client, loads
 * product info, starts purchase intents, parses purchase results and queries owned subscriptions.
 * Owned or newly bought purchase data goes to SubscriptionsService for receipt verification, and
 * the verified results replace the stored user purchases and update the subscription status. Most
 * entry points call setup first, and setupComplete keeps later calls from contacting the client
 * again after one success. IAP client failures are rethrown as BillingException with a
 * BillingResult2 code. startPurchase only finds products that fetchProducts has already loaded
 * into cachedProductList.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.filterExpired
import app.billing.latestSubscribedPurchase
import app.billing.toProductDetails
import app.dispatch.CoroutineDispatchers
import purchase.SubscriptionsService
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsSandboxActivatedResult
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.huawei.hms.support.api.client.Result
import com.huawei.hms.support.api.client.Status
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserPurchaseStore
import com.cynolor.subscriptionkit.user.getLatestActivePurchase
import com.cynolor.subscriptionkit.user.purgeUserPurchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import logging.Logger
import subscription.SubscriptionManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements PurchaseCoordinator for Huawei; only subscriptionProducts are queried for product
 * info, while oneTimeProducts are used only when mapping results to ProductDetails2.
 */
class HuaweiPurchaseCoordinator(
    private val huaweiIapClient: HuaweiIapClient,
    private val subscriptionProducts: List<ProductIdentifier>,
    private val oneTimeProducts: List<ProductIdentifier>,
    private val subscriptionsService: SubscriptionsService,
    private val userPurchaseStore: UserPurchaseStore,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val subscriptionStatusManager: SubscriptionManager,
    private val appDefaultScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val purchaseTracking: PurchaseTracking,
    private val inAppPurchaseDataParser: InAppPurchaseDataParser,
) : PurchaseCoordinator {
    /**
     * Set to true only when checkReady reports success and never reset, so after one successful
     * setup every later setup call returns without contacting the client.
     */
    private var setupComplete = false
    /**
     * Raw ProductInfo from the last product query; stays empty until fetchAndCacheProducts
     * succeeds, and startPurchase looks products up only here.
     */
    private var cachedProductList: List<ProductInfo> = listOf()
    /**
     * Null until the first product fetch; handlePurchaseResult reads it to decide whether a
     * purchase switches to another product.
     */
    private val cachedProductsLiveData = MutableLiveData<List<ProductDetails2>?>()

    // Created lazily and never started
    private val warmUpJob: Deferred<Unit> = appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
    }

    override val cachedProducts: LiveData<List<ProductDetails2>?> get() {
        return cachedProductsLiveData
    }

    /**
     * Returns the store's userPurchases after the update rather than the input list, so callers
     * get whatever the store holds.
     */
    private fun refreshUserPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        userPurchaseStore.updatePurchases(purchases)
        return userPurchaseStore.userPurchases
    }

    /**
     * removes all purchases from data store before updating them with provided fresh purchases
     */
    private fun purgeAndRefreshPurchases(purchases: List<UserPurchase>): List<UserPurchase> {
        userPurchaseStore.purgeUserPurchases()
        return refreshUserPurchases(purchases)
    }

    /**
     * Logs each purchase's fields, sends the whole list to the service in one call and persists
     * the result. It returns every verified purchase, including inactive ones, because
     * persistVerificationResult filters only what it stores.
     */
    private suspend fun verifyPurchases(purchases: List<InAppPurchaseData>): List<UserPurchase> {
        Logger.log("HUAWEISUBS start verifyPurchases")
        purchases.forEach { purchase ->
            Logger.log("HUAWEISUBS purchase to verify: ------------------------------")
            Logger.log("HUAWEISUBS isSubValid ${purchase.isSubValid}")
            Logger.log("HUAWEISUBS subscriptionId ${purchase.subscriptionId}")
            Logger.log("HUAWEISUBS productId ${purchase.productId}")
            Logger.log("HUAWEISUBS trialFlag ${purchase.trialFlag}")
            Logger.log("HUAWEISUBS purchaseState ${purchase.purchaseState}")
            Logger.log("HUAWEISUBS expirationDate ${purchase.expirationDate}")
            Logger.log("HUAWEISUBS retryFlag ${purchase.retryFlag}")
            Logger.log("HUAWEISUBS isAutoRenewing ${purchase.isAutoRenewing}")
            Logger.log("HUAWEISUBS resumeTime ${purchase.resumeTime}")
            Logger.log("HUAWEISUBS daysLasted ${purchase.daysLasted}")
            Logger.log("HUAWEISUBS numOfPeriods ${purchase.numOfPeriods}")
            Logger.log("HUAWEISUBS purchaseTime ${purchase.purchaseTime}")

        }

        val userPurchases = subscriptionsService.verifyHuaweiReceipts(purchases)
        Logger.log("HUAWEISUBS end verify. Verified purchases: ${userPurchases.size}")
        persistVerificationResult(userPurchases)
        return userPurchases
    }

    /**
     * Setup runs without an activity before the owned query, so a failed readiness check throws
     * before any subscriptions are requested.
     */
    private suspend fun ensureConnectedAndQueryOwned(): List<InAppPurchaseData> {
        setup()
        return queryOwnedPurchases()
    }

    // Queries the owned subscriptions and parses their purchase data
    private suspend fun queryOwnedPurchases(): List<InAppPurchaseData> {
        // A lazy async that is awaited at once: await starts it, the query runs on the IO
        // dispatcher while the caller suspends, and the block's value or exception comes back
        // through await.
        return appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            try {
                val ownedPurchasesResult: OwnedPurchasesResult = huaweiIapClient.obtainOwnedSubscriptions()
                Logger.log("HUAWEISUBS OwnedPurchasesResult OK")
                Logger.log("HUAWEISUBS OwnedPurchasesResult returned items: " + ownedPurchasesResult.inAppPurchaseDataList.size)
                // Null entries are dropped; an empty list is only logged and yields an empty
                // result, not an error.
                val dataList: List<String> = ownedPurchasesResult.inAppPurchaseDataList.filterNotNull()
                if (dataList.isEmpty()) {
                    Logger.log("HUAWEISUBS OwnedPurchasesResult has an empty list")
                }
                dataList.map {
                    inAppPurchaseDataParser.parseInAppPurchaseData(it)
                    .also {
                        // expirationDate is formatted only for the log line; the parsed data is
                        // returned unchanged.
                        Logger.log("HUAWEISUBS PURCHASEDATA: exp.Date: " + SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.GERMANY).format(it.expirationDate))

                    }
                }
            } catch (e: IapApiException) {
                // Every IapApiException becomes DEVELOPER_ERROR carrying the status code, message
                // and resolution; any other exception is logged and rethrown unchanged.
                throw BillingException(BillingResult2.DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
            } catch (e: Exception) {
                Logger.logException(e)
                throw e
            }
        }.await()
    }

    private suspend fun fetchAndCacheProducts(): List<ProductDetails2> {
        return appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            try {
                Logger.log("HUAWEISUBS PurchaseCoordinator fetchProducts job start")
                // Only subscriptionProducts are sent in the query, so one-time products never
                // reach cachedProductList from here.
                cachedProductList = huaweiIapClient.queryProductInfo(subscriptionProducts)
                Logger.log("HUAWEISUBS PurchaseCoordinator fetchProducts job end")

                // Each ProductInfo is mapped against the combined subscription and one-time
                // identifier list, and the LiveData is set before the list is returned.
                val result = cachedProductList.map { it.toProductDetails(subscriptionProducts + oneTimeProducts) }
                cachedProductsLiveData.value = result
                Logger.log("HUAWEISUBS PurchaseCoordinator cached products:")
                result.forEach {
                    Logger.log("HUAWEISUBS PurchaseCoordinator $it")
                }
                result
            } catch (e: IapApiException) {
                // Only IapApiException is translated; other exceptions propagate as they are.
                throw BillingException(BillingResult2.DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
            }
        }.await()
    }

    /**
     * Parses the purchase result intent; a non-zero return code is turned into a BillingException
     */
    fun parsePurchaseResult(data: Intent): InAppPurchaseData {
        // A returnCode of 0 is the only success case; the purchase data string is then parsed and
        // returned.
        val result: PurchaseResultInfo = huaweiIapClient.parsePurchaseResult(data)
        when {
            result.returnCode == 0 -> {
                return inAppPurchaseDataParser.parseInAppPurchaseData(result.inAppPurchaseData)
            }
            else -> {
                // Maps known return codes to results. For example, returnCode 60000 gives
                // USER_CANCELLED and is thrown with code 60000 and the errMsg. Any unlisted code
                // gives DEVELOPER_ERROR.
                val responseCode = when (result.returnCode) {
                    60051 -> {
                        Logger.log("HUAWEISUBS Purchase failed, product already owned")
                        BillingResult2.ITEM_ALREADY_OWNED
                    }
                    60000 -> {
                        Logger.log("HUAWEISUBS Purchase was canceled")
                        BillingResult2.USER_CANCELLED
                    }
                    -1 -> {
                        Logger.log("HUAWEISUBS Purchase failed. Check if returned in ownedPurchases")
                        BillingResult2.API_ERROR
                    }
                    else -> BillingResult2.DEVELOPER_ERROR
                }

                result.errMsg?.let { errorMessage ->
                    Logger.log("Purchase error message: $errorMessage")
                }

                // The resolution argument is null here, so this exception never carries a
                // resolution.
                throw BillingException(responseCode, result.returnCode, result.errMsg, null)
            }
        }
    }

    private fun persistVerificationResult(userPurchases: List<UserPurchase>) {
        Logger.log("HUAWEISUBS persist verification result and update subscription status")
        // Only TRIAL, ACTIVE and GRACE_PERIOD purchases are stored. For example, a verified list
        // of one ACTIVE and one EXPIRED purchase leaves only the ACTIVE one in the store, and
        // purchases with a null status are dropped.
        purgeAndRefreshPurchases(userPurchases.filter {
            it.subscriptionStatus in listOf(
                UserPurchase.SubscriptionStatus.TRIAL,
                UserPurchase.SubscriptionStatus.ACTIVE,
                UserPurchase.SubscriptionStatus.GRACE_PERIOD
            )
        })

        // The status manager gets the first purchase with a non-null status in list order, even an
        // expired one that was not stored. More than one such purchase is reported but does not
        // stop processing, and an empty list leaves the status untouched.
        userPurchases.filter { it.subscriptionStatus != null }.also {
            if (it.size > 1) {
                val reason = "PurchaseCoordinator.persistVerificationResult.userPurchasesWithSubscriptionStatus.size > 1. size: ${it.size}"
                val exception = RuntimeException(reason)
                Logger.reportException(exception, reason)
            }
        }.firstOrNull()?.let { latestPurchase ->
            latestPurchase.subscriptionStatus?.let { latestSubscriptionStatus ->
                subscriptionStatusManager.updateSubscriptionStatus(
                    latestSubscriptionStatus,
                    latestPurchase
                )
            }
        }
    }

    /**
     * Re-verifies the owned purchases when a stored subscription purchase expired, or when the store
     * reports a valid, refunded, grace period or paused purchase that the stored purchases don't reflect.
     */
    suspend fun refreshExpiredLicenseIfNeeded() {
        Logger.log("HUAWEISUBS refreshExpiredLicenseIfNeeded")
        val userPurchases = userPurchaseStore.userPurchases
        // Stored purchases count as subscriptions only when their productId matches one of
        // subscriptionProducts.
        val subscriptionPurchases = userPurchases.filter { userPurchase ->
            subscriptionProducts.any {
                it.productId == userPurchase.productId
            }
        }

        // The status is set from stored data before any network call, so it reflects the store
        // even if the owned-purchase query below throws.
        subscriptionPurchases.latestSubscribedPurchase()?.subscriptionStatus?.let {
            subscriptionStatusManager.status = it
        }

        val isAnyExpired = subscriptionPurchases.filterExpired(System.currentTimeMillis()).any()

        // Owned purchases are queried on every call, including setup, even when nothing has
        // expired; BillingException from setup or the query propagates to the caller.
        val ownedPurchases = ensureConnectedAndQueryOwned()

        // Any expired stored subscription triggers verification without looking at the owned data.
        if (isAnyExpired) {
            verifyPurchases(ownedPurchases)
        } else {
            // With no stored subscription purchase, verification runs only when the store reports
            // a valid subscription; otherwise the method returns without changes.
            if (subscriptionPurchases.isEmpty()) {
                if (ownedPurchases.any { (it.isSubValid) }) {
                    Logger.log("HUAWEISUBS No valid user purchase, but a valid huawei purchase, start refresh")
                    verifyPurchases(ownedPurchases)
                }
                return
            }

            // Three checks follow: purchaseState 2, an invalid subscription with expirationIntent
            // 4, and resumeTime above 0. Each path verifies at most once, so the order of the
            // checks only changes which messages are logged.
            var needsRefresh = false
            if (ownedPurchases.any { (it.purchaseState == 2) }) {
                Logger.log("HUAWEISUBS Active user purchase, but a refunded huawei purchase, start refresh")
                needsRefresh = true
            }
            if (ownedPurchases.any { !it.isSubValid && (it.expirationIntent == 4) }) {
                Logger.log("HUAWEISUBS Active user purchase, but a GRACE_PERIOD huawei purchase, start refresh")
                needsRefresh = true
            }
            if (ownedPurchases.any {it.resumeTime > 0}) {
                Logger.log("HUAWEISUBS Active user purchase, but a PAUSED huawei purchase, start refresh")
                verifyPurchases(ownedPurchases)
                return
            }

            if (needsRefresh) {
                verifyPurchases(ownedPurchases)
                return
            }
        }
    }

    /**
     * Verifies only when some owned subscription is valid, but passes all owned purchases on.
     * Because productDetails is null, no buy event is tracked. With no valid subscription, the
     * pending verification record is cleared.
     */
    suspend fun checkPurchasesAndVerify(source: PurchaseSource?, isSwitchPurchase: Boolean) {
        val ownedPurchases = ensureConnectedAndQueryOwned()
        if (ownedPurchases.any { (it.isSubValid) }) {
            verifyAndTrack(
                purchases = ownedPurchases,
                productDetails = null,
                source = source,
                isSwitchPurchase = isSwitchPurchase)
        } else {
            pendingPurchaseVerificationStore.clearPending()
        }
    }

    suspend fun setup(activity: Activity? = null) {
        // A non-success status does not throw; setupComplete stays false and the next setup call
        // tries again. IapApiException codes map as 60054 to BILLING_NOT_SUPPORTED, 60050 to
        // BILLING_NOT_LOGGED_IN, and any other code to DEVELOPER_ERROR.
        appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            try {
                if (setupComplete) {
                    Logger.log("HUAWEISUBS PurchaseCoordinator setup already finished with success, not starting it again")
                    return@async
                }

                Logger.log("HUAWEISUBS PurchaseCoordinator setup job start")
                val result: Result = huaweiIapClient.checkReady(activity)
                Logger.log("HUAWEISUBS PurchaseCoordinator setup job end")
                if (result.status.isSuccess) {
                    setupComplete = true
                }
            } catch (e: IapApiException) {
                throw BillingException(
                    when (e.statusCode) {
                        60054 -> BillingResult2.BILLING_NOT_SUPPORTED
                        60050 -> BillingResult2.BILLING_NOT_LOGGED_IN
                        else -> BillingResult2.DEVELOPER_ERROR
                    }, e.statusCode, e.status.statusMessage, e.status.resolution
                )
            }
        }.await()
    }

    /**
     * Returns readable diagnostic text and never rethrows: an exception from the check or from
     * building the text is logged and returned as its toString.
     */
    suspend fun getSandboxStatus(activity: Activity): String {
        val isSandboxResult: IsSandboxActivatedResult = try {
            huaweiIapClient.checkSandboxActivated(activity)
        } catch (exception: Exception) {
            Logger.logException(exception)
            return exception.toString()
        }

        try {
            var result = ""
            result += "----------------------------------\n"
            result += "IsSandboxActivatedResult\n"
            result += "returnCode '" + isSandboxResult.returnCode + "'\n"
            result += "errMsg '" + isSandboxResult.errMsg + "'\n"
            result += "isSandboxApk '" + isSandboxResult.isSandboxApk + "'\n"
            result += "isSandboxUser '" + isSandboxResult.isSandboxUser + "'\n"
            result += "versionFrMarket '" + isSandboxResult.versionFrMarket + "'\n"
            result += "versionInApk '" + isSandboxResult.versionInApk + "'\n"
            result += "----------------------------------\n"

            return result
        } catch (exception: Exception) {
            Logger.logException(exception)
            return exception.toString()
        }
    }

    /**
     * Returns the status only when it is a success and has a resolution, so the caller can act on
     * that resolution. A product missing from cachedProductList throws with code -1. The
     * BillingExceptions thrown inside the try are not caught, because the catch handles only
     * IapApiException.
     */
    suspend fun startPurchase(activity: Activity, productIdentifier: ProductIdentifier): Status {
        try {
            setup(activity)
            val productInfo: ProductInfo? = cachedProductList.firstOrNull { it.productId == productIdentifier.productId }
            productInfo?.let {
                val purchaseIntentResult: PurchaseIntentResult = huaweiIapClient.createPurchaseIntent2(activity, it)
                if (purchaseIntentResult.status.isSuccess) {
                    if (purchaseIntentResult.status.hasResolution()) {
                        return purchaseIntentResult.status
                    } else {
                        throw BillingException(BillingResult2.DEVELOPER_ERROR, purchaseIntentResult.returnCode, purchaseIntentResult.errMsg ?: "Unable to create purchase intent for product ${productIdentifier.productId}", null)
                    }
                } else {
                    throw BillingException(BillingResult2.DEVELOPER_ERROR, purchaseIntentResult.returnCode, purchaseIntentResult.errMsg ?: "Unable to create purchase intent for product ${productIdentifier.productId}", null)
                }
            } ?: run {
                throw BillingException(BillingResult2.DEVELOPER_ERROR, -1, "Unknown product id ${productIdentifier.productId}", null)
            }
        } catch (e: IapApiException) {
            throw BillingException(BillingResult2.DEVELOPER_ERROR, e.statusCode, e.status.statusMessage, e.status.resolution)
        }
    }

    override suspend fun restorePurchases(): Boolean {
        val ownedPurchases: List<InAppPurchaseData> = ensureConnectedAndQueryOwned()

        // Returns false with no owned purchases and no verification. Otherwise the store is
        // updated and the result is true only if the verified list has a latest active purchase.
        return if (ownedPurchases.isEmpty()) {
            false
        } else {
            verifyPurchases(ownedPurchases).getLatestActivePurchase() != null
        }
    }

    override suspend fun fetchProducts(): List<ProductDetails2> {
        Logger.log("HUAWEISUBS PurchaseCoordinator fetchProducts() called")
        setup()
        val cachedProducts = fetchAndCacheProducts()
        Logger.log("HUAWEISUBS PurchaseCoordinator fetchProducts() has result")
        return cachedProducts
    }

    override suspend fun getStorePurchases(): List<Purchase> {
        // The second setup inside ensureConnectedAndQueryOwned is a no-op once this one succeeds.
        setup()
        return ensureConnectedAndQueryOwned().map { HuaweiPurchase(it) }
    }

    suspend fun handlePurchaseResult(data: Intent, productDetails: ProductDetails2, source: PurchaseSource?) {
        Logger.log("HUAWEISUBS start verifyAfterPurchase")
        // Owned purchases are queried before the result is parsed. The first auto-renewing one
        // gives the current product. For example, with monthly owned and yearly being bought, the
        // cached monthly entry matches that productId but has a different identifier, so
        // isSwitchPurchase is true. It is false when nothing auto-renews or no products are
        // cached.
        val existingPurchases = ensureConnectedAndQueryOwned()
        val currentProductId: String? = existingPurchases.firstOrNull { it.isAutoRenewing }?.productId
        val isSwitchPurchase: Boolean = cachedProductsLiveData.value?.firstOrNull { it.identifier.productId == currentProductId && it.identifier != productDetails.identifier } != null
        val purchases: List<InAppPurchaseData> = listOf(parsePurchaseResult(data))
        verifyAfterPurchase(purchases, productDetails, source, isSwitchPurchase)
    }

    suspend fun verifyAfterPurchase(purchases: List<InAppPurchaseData>, productDetails: ProductDetails2, source: PurchaseSource?, isSwitchPurchase: Boolean) {
        Logger.log("HUAWEISUBS start verifyAfterPurchase")
        // The store purchase event is tracked only for a purchase that is not a switch.
        if (!isSwitchPurchase) {
            purchaseTracking.trackStorePurchaseEvent(productDetails.identifier)
        }
        // The pending record is saved before verification and is cleared only after verification
        // succeeds, so a failed verification leaves it in place.
        pendingPurchaseVerificationStore.savePending(PendingPurchaseStore.BillingClientType.HUAWEI, source, isSwitchPurchase)
        verifyAndTrack(
            purchases = purchases,
            productDetails = productDetails,
            source = source,
            isSwitchPurchase = isSwitchPurchase)
    }

    /**
     * The pending record is cleared only after verifyPurchases returns without throwing. A buy
     * event needs a non-null source, a purchase that is not a switch and non-null productDetails.
     */
    suspend fun verifyAndTrack(
        purchases: List<InAppPurchaseData>,
        productDetails: ProductDetails2?,
        source: PurchaseSource?,
        isSwitchPurchase: Boolean
    ) {
        Logger.log("HUAWEISUBS start verifyAndTrack")
        verifyPurchases(purchases)
        pendingPurchaseVerificationStore.clearPending()
        if (source != null && !isSwitchPurchase) {
            productDetails?.identifier?.let {
                purchaseTracking.trackBuyEvent(it, source)
            }
        }
    }
}
