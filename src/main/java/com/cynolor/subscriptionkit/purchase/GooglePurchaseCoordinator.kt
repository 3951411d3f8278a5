/*
 * Connects to Google Play Billing and runs the whole purchase life cycle. It loads product
 * details, launches purchase flows and turns store purchases into verified user purchases through
 * SubscriptionsService. A purchase flow stores PurchaseFlowData and a PurchaseCompletedListener.
 * The billing callback reads and clears that data, acknowledges the purchases, then verifies and
 * tracks them. Most query paths first await setup(). Then they query the client on the io
 * dispatcher. Verification results are persisted into the user purchase store and the Play
 * purchase store, and the winning subscription status is handed to the SubscriptionManager.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.filterExpired
import app.billing.latestSubscribedPurchase
import app.billing.toGooglePurchase
import app.billing.toGooglePurchaseFromHistory
import app.billing.toProductDetails
import app.billing.toReceipt
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import com.cynolor.subscriptionkit.user.UserPurchase
import com.cynolor.subscriptionkit.user.UserPurchaseStore
import com.cynolor.subscriptionkit.user.getLatestActivePurchase
import com.cynolor.subscriptionkit.user.purgeUserPurchases
import app.dispatch.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import purchase.SubscriptionsService
import subscription.SubscriptionManager
import com.android.billingclient.api.Purchase as BillingPurchase

/**
 * Implements PurchaseCoordinator for Google Play. Subscription and one-time identifier lists are
 * kept apart, but both are used when mapping fetched SKU details to ProductDetails2.
 */
class GooglePurchaseCoordinator(
    appContext: Context,
    internal val googleIapClient: GoogleIapClient,
    internal val subscriptionProducts: List<ProductIdentifier>,
    internal val oneTimeProducts: List<ProductIdentifier>,
    private val subscriptionsService: SubscriptionsService,
    private val userPurchaseStore: UserPurchaseStore,
    private val purchaseStore: PlayPurchaseStore,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val subscriptionStatusManager: SubscriptionManager,
    private val appDefaultScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val purchaseTracking: PurchaseTracking,
) : PurchaseCoordinator{
    /**
     * Holds the SKU details from the most recent fetchProducts call only, whatever its type. After
     * fetchOneTimeProducts, a lookup for a subscription SKU here fails until subscriptions are
     * fetched again.
     */
    private var skuDetailsList: List<SkuDetails> = emptyList()
    /**
     * Filled with postValue, so the new list reaches observers and value on the main thread later,
     * not at once.
     */
    override val cachedProducts: MutableLiveData<List<ProductDetails2>?> = MutableLiveData()
    /**
     * Set just before a billing flow launches and cleared by the billing callback that consumes
     * it. A callback that finds it null treats the purchases as unsolicited and only verifies
     * them.
     */
    private var purchaseFlowData: PurchaseFlowData? = null
    /**
     * Receives the final outcome of a launched flow. It stays set across flows until
     * clearPurchaseCompletedListener is called.
     */
    private var purchaseCompletedListener: PurchaseCompletedListener? = null
    /**
     * The latest setup run; setup() awaits it before starting another.
     */
    private var setupJob: Deferred<Unit>? = null

    /**
     * Single callback for every purchase update from the client, registered once in init.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener = PurchasesUpdatedListener {
            billingResult, list ->
        val billingException = if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The check is true only for a non-null empty list, so a null list falls through to
            // null and is processed.
            if (list?.isEmpty() == true) {
                BillingException(BillingResult2.API_ERROR, BillingClient.BillingResponseCode.ERROR, "No purchases returned")
            } else {
                null
            }
        } else if (billingResult != null) {
            // A non-OK result is mapped with toBillingException; a null result yields no
            // exception.
            toBillingException(billingResult)
        } else null

        if (billingException != null) {
            // Failures go straight to the listener without touching purchaseFlowData, so the flow
            // data stays set for the next callback.
            purchaseCompletedListener?.onResult(Result.failure(billingException))
        } else {
            // Verification needs suspend calls, so it runs on the app scope instead of the billing
            // callback thread.
            appDefaultScope.launch {
                try {
                    // a running purchase flow gets its purchases acknowledged and tracked, anything else is only verified
                    purchaseFlowData?.let {
                        // Cleared before the slow work, so a second callback arriving meanwhile
                        // takes the unsolicited branch.
                        purchaseFlowData = null
                        list?.forEach {
                            // Each purchase is acknowledged before verification;
                            // tryAcknowledgePurchase skips purchases that are already
                            // acknowledged.
                            tryAcknowledgePurchase(it)
                        }
                        verifyAfterPurchase(list ?: emptyList(), it.productId, it.purchaseSource, it.isSubscriptionSwitchPurchase)
                    } ?: run {
                        // Without a flow there is nothing to track or mark pending; the purchases
                        // are only verified and persisted.
                        verifyPurchases(list?.map { it.toGooglePurchase() }.orEmpty())
                    }
                    // Reached only if verification did not throw; any exception from acknowledge,
                    // verify or tracking becomes a failure result.
                    purchaseCompletedListener?.onResult(Result.success(Unit))
                } catch (e: Exception) {
                    purchaseCompletedListener?.onResult(Result.failure(e))
                }
            }
        }
    }

    init {
        // Connecting at construction makes sure purchasesUpdatedListener is registered before any
        // flow can launch.
        googleIapClient.connect(appContext, purchasesUpdatedListener)
    }

    /**
     * Launches a purchase without the checks in launchBillingFlow: no product type check, no
     * feature checks and no old purchase to replace. The flow is always recorded as a non-switch
     * purchase.
     */
    @Throws(BillingException::class)
    suspend fun forceLaunchBillingFlow(
        activity: Activity,
        product: ProductIdentifier,
        purchaseSource: PurchaseSource,
        purchaseCompletedListener: PurchaseCompletedListener,
    ) {
        setup()

        // Only finds the SKU if the most recent fetchProducts call loaded details of its type.
        val skuDetail =
            skuDetailsList.firstOrNull { it.sku == product.identifier } ?: throw BillingException(
                BillingResult2.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                "Product not found"
            )

        // Must be set before launching, because the billing callback may read it as soon as the
        // flow completes.
        purchaseFlowData = PurchaseFlowData(false, product, purchaseSource)

        val billingResult = googleIapClient.launchBillingFlow(activity, skuDetail, null)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // On a failed launch the exception is thrown before the listener is stored, so the
            // previous listener, if any, stays in place.
            throw toBillingException(billingResult)
        }
        this.purchaseCompletedListener = purchaseCompletedListener
    }

    /**
     * Maps a client response code onto BillingResult2, keeping the raw code and debug message. For
     * example, USER_CANCELED becomes USER_CANCELLED and SERVICE_UNAVAILABLE becomes NETWORK_ERROR.
     * SERVICE_TIMEOUT and SERVICE_DISCONNECTED both become BILLING_NOT_READY, and any code not
     * listed becomes DEVELOPER_ERROR.
     */
    internal fun toBillingException(billingResult: BillingResult): BillingException {
        return BillingException(
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingResult2.BILLING_NOT_READY
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingResult2.FEATURE_NOT_SUPPORTED
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingResult2.BILLING_NOT_READY
                BillingClient.BillingResponseCode.USER_CANCELED -> BillingResult2.USER_CANCELLED
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingResult2.NETWORK_ERROR
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingResult2.BILLING_NOT_SUPPORTED
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingResult2.DEVELOPER_ERROR
                BillingClient.BillingResponseCode.ERROR -> BillingResult2.API_ERROR
                else -> BillingResult2.DEVELOPER_ERROR
            }, billingResult.responseCode, billingResult.debugMessage, null
        )
    }

    //region CACHING
    suspend fun getOnetimePurchases(): List<Purchase> {
        // Unlike getOwnedPurchases, this path does not await setup() before querying.
        Logger.debug("GOOGLESUBS getOnetimePurchases")
        val subsPurchases: List<BillingPurchase> = getOwnedOneTimePurchases()
        Logger.debug("GOOGLESUBS owned purchases: ${subsPurchases.size}")
        val verifiedPurchases = subsPurchases.map{ it.toGooglePurchase() }
        Logger.debug("GOOGLESUBS mapped purchases: ${verifiedPurchases.size}")
        return verifiedPurchases
    }

    /**
     * Queries owned in-app (one-time) purchases on the io dispatcher. On OK it returns a copy of
     * the list; on any other code it logs each returned purchase's JSON and throws the mapped
     * BillingException.
     */
    private suspend fun getOwnedOneTimePurchases(): List<BillingPurchase> {
        // A lazy async job only starts when awaited, which happens on the line that returns.
        val coroutine = appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            Logger.debug("GOOGLESUBS ownedSubscriptionPurchasesCoroutine")
            val result = googleIapClient.queryPurchases(BillingClient.SkuType.INAPP)
            Logger.debug("GOOGLESUBS query Subscriptions Purchases returnCode: ${result.billingResult.responseCode}")
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (result.purchasesList.isNullOrEmpty()) {
                    Logger.debug("GOOGLESUBS query Subscriptions Purchases returned an empty list")
                }
                result.purchasesList?.toList()
            } else {
                Logger.debug("GOOGLESUBS OwnedPurchasesResult ${result.billingResult.responseCode}")
                result.purchasesList?.forEach {
                    Logger.debug("GOOGLESUBS PURCHASEDATA ${it.originalJson}")
                }
                throw toBillingException(result.billingResult)
            }
        }
        return coroutine.await()!!
    }
    //endregion

    @Throws(BillingException::class)
    suspend fun getOwnedPurchases(): List<BillingPurchase> {
        // Returns only subscription purchases; one-time purchases come from
        // getOwnedOneTimePurchases.
        Logger.debug("GOOGLESUBS getOwnedPurchases called")
        setup()

        val subsPurchases: List<BillingPurchase> = getOwnedSubscriptions()
        Logger.debug("GOOGLESUBS getOwnedPurchases result: ${subsPurchases.size}")
        return subsPurchases
    }

    /**
     * Same query and error handling as getOwnedOneTimePurchases, but for the SUBS type.
     */
    private suspend fun getOwnedSubscriptions(): List<BillingPurchase> {
        val coroutine = appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            Logger.debug("GOOGLESUBS ownedSubscriptionPurchasesCoroutine")
            val result = googleIapClient.queryPurchases(BillingClient.SkuType.SUBS)
            Logger.debug("GOOGLESUBS query Subscriptions Purchases returnCode: ${result.billingResult.responseCode}")
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (result.purchasesList.isNullOrEmpty()) {
                    Logger.debug("GOOGLESUBS query Subscriptions Purchases returned an empty list")
                }
                result.purchasesList?.toList()
            } else {
                Logger.debug("GOOGLESUBS OwnedPurchasesResult ${result.billingResult.responseCode}")
                result.purchasesList?.forEach {
                    Logger.debug("GOOGLESUBS PURCHASEDATA ${it.originalJson}")
                }
                throw toBillingException(result.billingResult)
            }
        }
        return coroutine.await()!!
    }

    /**
     * Reads the purchase history for the given SKU type. Errors are reported, not thrown.
     */
    suspend fun getPurchaseHistoryForSkuType(skuType: String): List<Purchase> {
        setup()
        val purchaseHistoryResult = googleIapClient.queryPurchaseHistory(skuType)
        // A non-OK code or an empty history is reported to the logger, but the method still
        // returns whatever records exist, or an empty list.
        if (purchaseHistoryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchaseHistoryResult.purchaseHistoryRecordList.isNullOrEmpty()) {
            val message = "getProducts billingResult: ${purchaseHistoryResult.billingResult.responseCode}; #purchaseHistoryRecord" +
                    "List: ${purchaseHistoryResult.purchaseHistoryRecordList?.size}; isConnected: ${googleIapClient.isConnected()}; #productIdentifiers: ${oneTimeProducts.size}; " +
                    "1. productIdentifier: ${oneTimeProducts.firstOrNull()}"
            Logger.report(Exception(message))
        }
        return purchaseHistoryResult.purchaseHistoryRecordList?.map { it.toGooglePurchaseFromHistory() } ?: emptyList()
    }

    @Throws(BillingException::class)
    suspend fun launchBillingFlow(activity: Activity, product: ProductIdentifier, purchaseSource: PurchaseSource?, purchaseCompletedListener: PurchaseCompletedListener) {
        setup()

        // The product type comes from cachedProducts. A product missing from the cache has a null
        // type and is not rejected here.
        val productDetails = cachedProducts.value?.firstOrNull {
            it.productIdentifier.identifier == product.identifier
        }
        val productType = productDetails?.productIdentifier?.productType
        // Only one-time products are refused; subscriptions and products of unknown type go on.
        if (productType == ProductType.ONE_TIME_PURCHASE) {
            throw BillingException(
                BillingResult2.DEVELOPER_ERROR, BillingClient.BillingResponseCode.DEVELOPER_ERROR, "One time purchases not allowed"
            )
        }

        // The device must support subscriptions at all; otherwise the mapped exception is thrown
        // before anything else is queried.
        val subsSupported = googleIapClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (subsSupported.responseCode != BillingClient.BillingResponseCode.OK) {
            throw toBillingException(subsSupported)
        }

        // This also awaits setup() again before querying owned subscriptions.
        val ownedPurchases = getOwnedPurchases()
        // The first auto-renewing owned subscription, if any, is handed to the billing flow as the
        // purchase to update or replace.
        val updateOrReplaceOldPurchase: BillingPurchase? = ownedPurchases.firstOrNull { it.isAutoRenewing }
        updateOrReplaceOldPurchase?.let {
            // Even if the user is eligible we need to check if Google allows
            // subscription updates.
            val subsUpdateSupported = googleIapClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)
            if (subsUpdateSupported.responseCode != BillingClient.BillingResponseCode.OK) {
                throw toBillingException(subsUpdateSupported)
            }
        }

        // Looked up in the SKU details of the last fetch, not in cachedProducts.
        val skuDetail =
            skuDetailsList.firstOrNull { it.sku == product.identifier } ?: throw BillingException(
                BillingResult2.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                "Product not found"
            )

        // Marks the flow as a subscription switch exactly when an old auto-renewing purchase was
        // found. That later suppresses store and buy event tracking.
        purchaseFlowData = PurchaseFlowData(updateOrReplaceOldPurchase?.let { true } ?: false, product, purchaseSource)

        // Passing the old purchase lets the client treat the purchase as an upgrade or downgrade
        // instead of a second subscription.
        val billingResult = googleIapClient.launchBillingFlow(activity, skuDetail, updateOrReplaceOldPurchase)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw toBillingException(billingResult)
        }
        // Stored only after a successful launch; the billing callback reports the outcome to it.
        this.purchaseCompletedListener = purchaseCompletedListener
    }

    /**
     * Stores the verified purchases and user purchases and passes the subscription status on to the subscription manager.
     */
    fun persistVerificationResult(purchases: List<Purchase>, verifiedUserPurchases: List<UserPurchase>) {
        Logger.debug("GOOGLESUBS persist verification result and update subscription status")
        // Example: purchases A and B, verified A ACTIVE and B EXPIRED. activePurchases is [A],
        // activeUserPurchases is [A], and both A and B match with a status.
        val activePurchases = filterVerifiedPurchases(purchases, verifiedUserPurchases)

        val activeUserPurchases = filterActiveUserPurchases(purchases, verifiedUserPurchases)

        // All stored user purchases are dropped first, so afterwards only trial, active and
        // grace-period purchases from this verification remain.
        purgeAndStoreUserPurchases(activeUserPurchases)

        // Only store purchases backed by a non-expired verified user purchase are saved for later
        // re-verification.
        purchaseStore.savePurchases(activePurchases)
        val userPurchasesWithSubscriptionStatus = matchUserPurchasesWithPurchases(purchases, verifiedUserPurchases)

        // More than one match is logged as an error. Only the first match drives the subscription
        // status, even if a later one is active.
        if (userPurchasesWithSubscriptionStatus.size > 1) {
            val message = "PurchaseCoordinator.persistVerificationResult.userPurchasesWithSubscriptionStatus.size > 1. size: ${userPurchasesWithSubscriptionStatus.size}"
            Logger.error(RuntimeException(message), message)
        }
        // A match without a status is skipped, so the status manager is left unchanged.
        userPurchasesWithSubscriptionStatus.firstOrNull()?.let { ups ->
            ups.subscriptionStatus?.let {subscriptionStatusManager.updateSubscriptionStatus(it, ups)}
        }
    }

    /**
     * Recomputes the subscription state from local data and re-verifies where needed. It prefers
     * stored purchases while nothing is expired, live Google purchases once something is expired,
     * and stored purchases as a last resort.
     */
    suspend fun refreshExpiredLicenseIfNeeded() {
        Logger.debug("GOOGLESUBS refreshExpiredLicenseIfNeeded")
        val currentUserPurchases = userPurchaseStore.userPurchases
        // Only user purchases for this coordinator's subscription products count; one-time and
        // unknown products are ignored.
        val usersRelevantUserPurchases = currentUserPurchases.filter { userPurchases ->
            subscriptionProducts.any { it.identifier == userPurchases.productId }
        }
        // The status of the latest subscribed purchase is applied immediately, before any network
        // verification runs.
        val latestUserPurchase = usersRelevantUserPurchases.latestSubscribedPurchase()

        latestUserPurchase?.subscriptionStatus?.let {
            subscriptionStatusManager.status = it
        }

        // Expiry is judged against the device clock at call time.
        val expiredUserPurchases = usersRelevantUserPurchases.filterExpired(System.currentTimeMillis())
        // Nothing expired locally means that only purchases without local state, or those in grace
        // period, need re-verification.
        if (expiredUserPurchases.isEmpty()) {
            // keep stored purchases that have no local user purchase, or whose user purchase is in grace period
            val ownedNonExpiredPurchases = purchaseStore.getPurchases().filter { purchase ->
                usersRelevantUserPurchases.none {
                    purchase.productId == it.productId
                } || usersRelevantUserPurchases.any {
                    purchase.productId == it.productId && it.subscriptionStatus == UserPurchase.SubscriptionStatus.GRACE_PERIOD
                }
            }
            // When no stored purchase qualifies, nothing is sent to the service and the stores
            // stay untouched.
            if (ownedNonExpiredPurchases.isNotEmpty()) {
                verifyPurchases(ownedNonExpiredPurchases)
            }
            return
        }


        // Once a local purchase has expired, the live ownership from Google takes priority over
        // stored data.
        val googlePurchases = getOwnedPurchases()
        if (googlePurchases.isNotEmpty()) {
            Logger.debug("GOOGLESUBS we have an expired purchase and verify the purchase returned from google")
            verifyPurchases(googlePurchases.map { it.toGooglePurchase() })
            return
        }

        // fallback to last known ownership status
        val storedPurchases = purchaseStore.getPurchases()
        Logger.debug("GOOGLESUBS purchases saved in play purchase store: ${storedPurchases.size} ${storedPurchases.firstOrNull()}")
        // An empty store makes verifyPurchases return early, so the expired state stays as it was.
        verifyPurchases(storedPurchases)
    }

    /**
     * Replaces all stored user purchases with the given list and returns the store contents after
     * the update.
     */
    fun purgeAndStoreUserPurchases(
        userPurchases: List<UserPurchase>,
    ): List<UserPurchase> {
        userPurchaseStore.purgeUserPurchases()
        return storeUserPurchases(userPurchases)
    }

    /**
     * Re-verifies owned subscriptions after an earlier verification did not finish and left a
     * pending marker.
     */
    suspend fun retryVerificationOfPurchase(purchaseSource: PurchaseSource?, isSubscriptionSwitchPurchase: Boolean) {
        val purchases: List<BillingPurchase> = getOwnedPurchases()
        // No owned subscriptions means there is nothing to retry, so the pending marker is
        // cleared.
        if (purchases.isEmpty()) {
            pendingPurchaseVerificationStore.clearPending()
            return
        }
        // The product id is null here, so verifyAndTrack sends no buy event.
        verifyAndTrack(purchases, null, purchaseSource, isSubscriptionSwitchPurchase)
    }

    /**
     * Serializes setup runs: each call waits for any earlier run to finish, then starts and awaits
     * a fresh one. So setup work runs again on every call, never in parallel with itself.
     */
    suspend fun setup() {
        // wait for a running setup to finish before starting a new one
        setupJob?.let {
            Logger.debug("GOOGLESUBS setupCoroutine exists, wait for it to exit")
            it.await()
        }

        // Lazy, so the job does nothing until the await below starts it on the io dispatcher.
        setupJob = appDefaultScope.async(
            dispatchers.io,
            start = CoroutineStart.LAZY
        ) {
            this@GooglePurchaseCoordinator.setupJob()
        }
        setupJob?.await()
    }

    /**
     * Acknowledges [purchase] up to [maxAttempts] times, waiting between failed attempts.
     */
    suspend fun tryAcknowledgePurchase(
        purchase: BillingPurchase,
        maxAttempts: Int = 3,
        delays: Array<Long> = arrayOf(
        )
    ): BillingResult {
        // An already acknowledged purchase skips the loop entirely, and the method returns a built
        // OK result without calling the client.
        var isAcknowledged = purchase.isAcknowledged
        var billingResult: BillingResult? = null
        var retryCount = 0
        // Stops on the first OK response or after maxAttempts calls, whichever comes first.
        while(isAcknowledged.not() && retryCount < maxAttempts) {
            billingResult = googleIapClient.acknowledgePurchase(purchase)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                isAcknowledged = true
            } else {
                // When maxAttempts exceeds the number of delays, every retry waits for the last
                // delay. For example, 3 attempts with 2 delays wait delays[1] each time; otherwise
                // the delay at the current retry index is used.
                val delayMs = if (maxAttempts > delays.size) delays.last() else delays[retryCount]
                delay(delayMs)
            }
            retryCount++
        }
        // After any client call, the last client result is returned, even when it was a failure.
        return billingResult ?: if (isAcknowledged) {
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        } else {
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR).build()
        }
    }

    /**
     * Merges the given user purchases into the store and returns the store's full list afterwards.
     */
    fun storeUserPurchases(userPurchases: List<UserPurchase>): List<UserPurchase> {
        //store the result of this purchase check
        userPurchaseStore.updatePurchases(userPurchases)
        return userPurchaseStore.userPurchases
    }

    /**
     * Handles the purchases from a completed purchase flow: tracking, a pending marker, then
     * verification.
     */
    suspend fun verifyAfterPurchase(
        inAppPurchaseData: List<BillingPurchase>,
        productId: ProductIdentifier?,
        purchaseSource: PurchaseSource?, isSubscriptionSwitchPurchase: Boolean) {
        Logger.debug("GOOGLESUBS start verifyAfterPurchase")
        // Switch purchases are not tracked as new store purchases.
        if (isSubscriptionSwitchPurchase.not()) {
            purchaseTracking.trackStorePurchaseEvent(productId)
        }
        // The pending marker is written before verification. If verification throws, the marker
        // survives for retryVerificationOfPurchase to pick up.
        pendingPurchaseVerificationStore.savePending(PendingPurchaseStore.BillingClientType.GOOGLE, purchaseSource, isSubscriptionSwitchPurchase)
        verifyAndTrack(inAppPurchaseData, productId, purchaseSource, isSubscriptionSwitchPurchase)
    }

    /**
     * Verifies the purchases, clears the pending marker, then tracks a buy event when both source
     * and product are known.
     */
    private suspend fun verifyAndTrack(
        inAppPurchaseData: List<BillingPurchase>,
        productId: ProductIdentifier?,
        purchaseSource: PurchaseSource?,
        isSubscriptionSwitchPurchase: Boolean
    ) {
        Logger.debug("GOOGLESUBS start verifyAndTrack")
        verifyPurchases(inAppPurchaseData.map { it.toGooglePurchase() })
        // Reached only if verifyPurchases returns normally, so a failed verification leaves the
        // marker set.
        pendingPurchaseVerificationStore.clearPending()
        // A buy event needs a source, a product and a non-switch purchase. The retry path passes a
        // null product, so it never sends one.
        if (purchaseSource != null && isSubscriptionSwitchPurchase.not()) {
            productId?.let {
                purchaseTracking.trackBuyEvent(
                    productId,
                    purchaseSource
                )
            }
        }
    }

    /**
     * Sends receipts to the subscriptions service, persists the result and returns the verified
     * user purchases.
     */
    suspend fun verifyPurchases(unverifiedPurchases: List<Purchase>): List<UserPurchase> {
        Logger.debug("GOOGLESUBS start verifyPurchases")
        unverifiedPurchases.forEach {
            Logger.debug("GOOGLESUBS purchase to verify: ------------------------------")
            Logger.debug("GOOGLESUBS PURCHASEDATA: Purchase = $it")
        }
        // An empty input skips the service call and persistence entirely, so stored purchases and
        // status stay unchanged.
        if (unverifiedPurchases.isEmpty()) {
            return emptyList()
        }
        // Purchases with no receipt are left out of the request but still passed to
        // persistVerificationResult for matching.
        val receipts = unverifiedPurchases.mapNotNull { it.toReceipt() }
        val verifiedPurchases = subscriptionsService.verifyLegacyReceipts(receipts)
        Logger.debug("GOOGLESUBS end verify. Verified purchases: ${verifiedPurchases.size}")

        // Persisting runs on every service response, even an empty one. An empty verified list
        // purges all stored user purchases and saves no store purchases.
        persistVerificationResult(unverifiedPurchases, verifiedPurchases)

        return verifiedPurchases
    }

    /**
     * The interface entry point only ever fetches subscription products.
     */
    override suspend fun fetchProducts(): List<ProductDetails2> {
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchProducts() called")
        setup()

        val products = fetchSubscriptionProducts()
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchProducts() has result")
        return products
    }

    /**
     * Maps owned subscriptions to Purchase without verifying them.
     */
    override suspend fun getStorePurchases(): List<Purchase> {
        Logger.debug("GOOGLESUBS getStorePurchases")
        val subsPurchases: List<BillingPurchase> = getOwnedPurchases()
        Logger.debug("GOOGLESUBS owned purchases: ${subsPurchases.size}")
        val verifiedPurchases = subsPurchases.map{ it.toGooglePurchase() }
        Logger.debug("GOOGLESUBS mapped purchases: ${verifiedPurchases.size}")
        return verifiedPurchases
    }

    /**
     * Stops outcome delivery; later billing callbacks still verify purchases, but nobody is told
     * the result.
     */
    fun clearPurchaseCompletedListener() {
        purchaseCompletedListener = null
    }

    /**
     * Returns true only if the verified result yields a non-null latest active purchase.
     */
    override suspend fun restorePurchases(): Boolean {
        val purchases = getOwnedPurchases()
        // With no owned subscriptions, the method returns false without calling the service or
        // changing stored state.
        if (purchases.isEmpty()) return false
        val verifiedPurchases = verifyPurchases(purchases.map{it.toGooglePurchase()})
        return verifiedPurchases.getLatestActivePurchase() != null
    }

    /**
     * Consumes the purchase by its token; the client's result is not inspected.
     */
    suspend fun consumeSinglePurchase(purchase: BillingPurchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        googleIapClient.consumePurchase(consumeParams)
    }

    /**
     * Matches the owned one-time purchase whose first SKU equals the product id. With no match it
     * does nothing.
     */
    suspend fun consumePurchase(purchase: Purchase) {
        val purchases = getOwnedOneTimePurchases()
        purchases.find { it.skus.firstOrNull() == purchase.productId }?.let { consumeSinglePurchase(it) }
    }

    suspend fun fetchOneTimeProducts(): List<ProductDetails2>  {
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchOneTimeProducts() called")
        setup()

        // The product query runs on the io dispatcher and is awaited at once.
        val products = appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            fetchProducts(BillingClient.SkuType.INAPP, oneTimeProducts)
        }.await()
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchOneTimeProducts() has result")
        return products
    }

    /**
     * Queries SKU details for the given identifiers, replaces skuDetailsList and posts the mapped
     * products to cachedProducts.
     */
    internal suspend fun fetchProducts(
        type: String,
        productIdentifiers: List<ProductIdentifier>
    ): List<ProductDetails2> {
        val skuIdentifiers = productIdentifiers.map { it.identifier }
        val returnCode = googleIapClient.querySkuDetails(skuIdentifiers, type)
        Logger.debug("GOOGLESUBS getSubscriptionProducts returnCode: ${returnCode.billingResult.responseCode}")

        // Response code 0 is OK in the billing client. A non-OK code or an empty result is
        // reported, but processing continues.
        if (!(returnCode.billingResult.responseCode == 0 && returnCode.skuDetailsList.isNullOrEmpty().not())) {
            val message = "getProducts billingResult: ${returnCode.billingResult.responseCode}; #skuDetails: ${returnCode.skuDetailsList?.size}; " +
                    "isConnected: ${googleIapClient.isConnected()}; #productIdentifiers: ${productIdentifiers.size}; " +
                    "1. productIdentifier: ${productIdentifiers.firstOrNull()}"
            Logger.report(Exception(message))
        }

        // Overwritten even on failure, so an error empties the lookup list used by the launch
        // methods.
        skuDetailsList = returnCode.skuDetailsList.orEmpty()
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchProducts job end")

        // Mapping is given both identifier lists, so any fetched SKU can be matched to its product
        // type.
        val newProducts: List<ProductDetails2>? = returnCode.skuDetailsList?.map {
            it.toProductDetails(oneTimeProducts + subscriptionProducts)
        }

        // A null SKU list posts null, which clears the cached products for observers.
        cachedProducts.postValue(newProducts)
        Logger.debug("GOOGLESUBS PurchaseCoordinator cached products:")
        newProducts?.forEach{ pd ->
            Logger.debug("GOOGLESUBS PurchaseCoordinator ${pd}")
        }
        // Callers get an empty list on failure instead of null.
        return newProducts ?: emptyList()
    }

    /**
     * Fetches subscription products on the io dispatcher after awaiting setup. Like
     * fetchOneTimeProducts, it replaces skuDetailsList and the cached products.
     */
    suspend fun fetchSubscriptionProducts(): List<ProductDetails2>  {
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchSubscriptionProducts() called")
        setup()

        val products = appDefaultScope.async(dispatchers.io, start = CoroutineStart.LAZY) {
            fetchProducts(BillingClient.SkuType.SUBS, subscriptionProducts)
        }.await()
        Logger.debug("GOOGLESUBS PurchaseCoordinator fetchSubscriptionProducts() has result")
        return products
    }

    /**
     * Filters [purchases] for purchases that have a verified user purchase which is not expired
     */
    fun filterVerifiedPurchases(
        purchases: List<Purchase>,
        verifiedUserPurchases: List<UserPurchase>,
    ): List<Purchase> {
        // A purchase is kept if any verified user purchase with the same product id is not
        // expired. A null status also counts as not expired.
        return purchases.filter { purchase ->
            verifiedUserPurchases.any{ it.productId == purchase.productId && it.subscriptionStatus != UserPurchase.SubscriptionStatus.EXPIRED }
        }
    }

    /**
     * Returns userPurchases that represent purchases that haven't expired yet and are in our product universe
     */
    fun filterActiveUserPurchases(purchases: List<Purchase>, verifiedUserPurchases: List<UserPurchase>): List<UserPurchase> {
        // Keeps verified user purchases whose product is among the given purchases and whose
        // status is TRIAL, ACTIVE or GRACE_PERIOD; null and other statuses are dropped.
        return verifiedUserPurchases.filter { userPurchases ->
            purchases.any { it.productId == userPurchases.productId } &&
                    (userPurchases.subscriptionStatus == UserPurchase.SubscriptionStatus.TRIAL
                            || userPurchases.subscriptionStatus == UserPurchase.SubscriptionStatus.ACTIVE
                            || userPurchases.subscriptionStatus == UserPurchase.SubscriptionStatus.GRACE_PERIOD)
        }
    }

    /**
     * Get the userpurchases (returned by verify) that match one of [purchases] and have a subscription status.
     */
    fun matchUserPurchasesWithPurchases(purchases: List<Purchase>, verifiedUserPurchases: List<UserPurchase>): List<UserPurchase> {
        // Keeps any status except null, including EXPIRED, so an expired subscription can still be
        // applied to the status manager.
        return verifiedUserPurchases.filter { userPurchases ->
            purchases.any { it.productId == userPurchases.productId } && userPurchases.subscriptionStatus != null
        }
    }

    /**
     * Context of the current billing flow, kept until the billing callback reads and clears it.
     */
    data class PurchaseFlowData(
        val isSubscriptionSwitchPurchase: Boolean,
        val productId: ProductIdentifier,
        val purchaseSource: PurchaseSource?,
    )

    /**
     * Receives the outcome of a launched flow: success after verification, or the billing or
     * verification exception.
     */
    interface PurchaseCompletedListener {
        fun onResult(result: Result<Unit>)
    }
}
