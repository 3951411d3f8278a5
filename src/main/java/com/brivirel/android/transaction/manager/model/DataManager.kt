/*
 * Keeps a local Room cache of purchases in step with the billing client, a web purchase source and
 * server verification results. loadPurchasesDataToVerify merges market and web purchases into the
 * cache and decides whether a server check is due. handleVerificationResult or handleTrackResult
 * then writes the server's verdict back, and valid items get product details queried from the
 * billing client. Every method shares the one database built at construction. The next-check table
 * is emptied before each insert, so it holds at most one row. Non-valid verifications are answered
 * from cached statuses instead of server data.
 */
package com.brivirel.android.transaction.manager.model

import android.content.Context
import androidx.room.Room
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.db.MIGRATION_1_2
import com.brivirel.android.transaction.manager.db.MIGRATION_2_3
import com.brivirel.android.transaction.manager.db.MIGRATION_3_4
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.util.ErrorLogger
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.toLocalPurpose
import com.brivirel.android.transaction.manager.util.toProductDetails
import com.brivirel.android.transaction.manager.util.toPurchaseData
import com.brivirel.android.transaction.manager.util.toPurchaseDataDbo
import com.brivirel.android.transaction.manager.util.toPurchasesVerification
import com.brivirel.android.transaction.manager.util.toStatus
import com.brivirel.android.transaction.manager.util.toVerificationPurpose
import com.brivirel.android.transaction.manager.util.toVerificationType
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Serves as its own CoroutineScope through the supplied context, and builds its database once per
 * instance through dbFactory, so a different DbFactory can supply another database.
 */
class DataManager(
    context: Context,
    override val coroutineContext: CoroutineContext,
    private val prefs: Prefs,
    dbFactory: DbFactory = DefaultDbFactory()
) : CoroutineScope {

    /**
     * Single creation hook for the database, called once from the property initializer below.
     */
    interface DbFactory {
        fun createInstance(context: Context): TransactionManagerDatabase
    }

    class DefaultDbFactory : DbFactory {
        override fun createInstance(context: Context): TransactionManagerDatabase {
            // Opens the named database file with migrations 1→2, 2→3 and 3→4; Room refuses to open
            // a file at a version with no migration path to the current schema.
            return Room.databaseBuilder(
                context,
                TransactionManagerDatabase::class.java, "transaction_manager_database"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .build()
        }
    }

    /**
     * The DAO calls made through this are plain synchronous calls, even from the suspend
     * functions, so Room's main-thread check applies to every caller.
     */
    private val database = dbFactory.createInstance(context)

    /**
     * Does nothing when no row has this product id; a row that is not VALID or not active is
     * logged first but deleted all the same.
     */
    fun handleConsumeProduct(productId: String) {
        database.purchaseDataDao.findPurchaseDataById(productId)?.let { dbo ->
            if (dbo.validationStatus != Status.VALID || !dbo.isActive) {
                ErrorLogger.logConsumeBadPurchase(dbo)
            }
            database.purchaseDataDao.deletePurchaseData(dbo)
        }
    }

    /**
     * Takes the server payload only when the status is VALID; any other status, or VALID with a
     * null payload, goes to the cached branch. For example, status VALID with no payload yields
     * status VALID and per-item statuses read from the cache.
     */
    suspend fun handleVerificationResult(
        billingClient: BillingClient,
        verificationResult: InternalVerificationResult,
        purchases: List<PurchaseData>
    ): VerificationResult {
        val result = when (val serverVerificationResult = when (verificationResult.status) {
            Status.VALID -> verificationResult.serverVerificationResult
            else -> null
        }) {
            null -> VerificationResult(
                status = verificationResult.status,
                purchasesVerification = prepareNotValidPurchasesVerification(
                    verificationResult,
                    purchases
                )
            )
            else -> VerificationResult(
                status = Status.VALID,
                purchasesVerification = handlePurchasesVerificationResult(
                    billingClient, serverVerificationResult
                )
            )
        }
        return result
    }

    /**
     * Unlike handleVerificationResult, this replaces the whole cache with the given purchases and
     * does not store a next check time or apply server removals; server lists go straight to
     * product-detail lookup.
     */
    suspend fun handleTrackResult(
        billingClient: BillingClient,
        verificationResult: InternalVerificationResult,
        purchases: List<PurchaseData>
    ): VerificationResult {
        val result = when (val serverVerificationResult = when (verificationResult.status) {
            Status.VALID -> verificationResult.serverVerificationResult
            else -> null
        }) {
            // This return exits the function early and gives the same value that assigning to
            // result would give.
            null -> return VerificationResult(
                status = verificationResult.status,
                purchasesVerification = prepareNotValidPurchasesVerification(
                    verificationResult,
                    purchases
                )
            )
            else -> {
                // Runs only on the valid path, so a failed track leaves the cached rows untouched.
                replacePurchases(purchases)
                VerificationResult(
                    status = Status.VALID,
                    purchasesVerification = prepareResult(
                        billingClient,
                        ServerPurchaseVerificationResult(
                            subscriptions = serverVerificationResult.subscriptions,
                            inapps = serverVerificationResult.inapps,
                            user = serverVerificationResult.user,
                            nextCheckTime = serverVerificationResult.nextCheckTime
                        ).toPurchasesVerification()
                    )
                )
            }
        }
        return result
    }

    /**
     * Every existing row is dropped before inserting, so an empty list leaves the cache empty.
     */
    fun replacePurchases(purchases: List<PurchaseData>) {
        database.purchaseDataDao.deleteAll()
        database.purchaseDataDao.insertPurchaseData(purchases.map(PurchaseData::toPurchaseDataDbo))
    }

    /**
     * Deletes one id at a time through the DAO; ids with no row are passed to it as well.
     */
    fun removePurchases(ids: List<String>) {
        if (ids.isEmpty()) return
        ids.forEach(database.purchaseDataDao::delete)
    }

    /**
     * Reads only the local cache; neither the billing client nor the network is contacted.
     */
    fun loadCachedPurchasesData(): List<PurchaseData> = database.purchaseDataDao
        .getPurchasesDataToVerify()
        .map(PurchaseDataDbo::toPurchaseData)

    /**
     * Returns null when no server check is needed, otherwise the refreshed cache. The cache is
     * read before the save so the code can tell whether saving changed anything.
     */
    suspend fun loadPurchasesDataToVerify(
        billingClient: BillingClient,
        webClient: WebClient
    ): List<PurchaseData>? {
        val purchasesOnMarket = loadPurchasesFromBillingClient(billingClient)
        val purchasesWeb = webClient.loadPurchases()
        val purchasesDb = database.purchaseDataDao
            .getPurchasesDataToVerify()
        savePurchases(purchasesOnMarket, billingClient.billingType)
        // Web purchases are stored only when the web client reports a billing type; otherwise the
        // loaded web list is dropped.
        webClient.billingType()?.let { savePurchases(purchasesWeb, it) }
        val purchasesCache = database.purchaseDataDao
            .getPurchasesDataToVerify()
        val nextTimeObject = database.nextTimeToCheckDao.find()
        val isBadTransactionFound =
            purchasesCache.find { it.validationStatus == Status.CANNOT_VERIFY } != null

        // A missing next-check row counts as 0, so the check is due; e.g. next time 0 or in the
        // past always returns the list. With a future time, null is returned when the cache is
        // empty, or when no row is CANNOT_VERIFY and the save left the rows equal.
        return if ((nextTimeObject?.nextTimeToCheck ?: 0L) >= System.currentTimeMillis() &&
            (purchasesCache.isEmpty() || (!isBadTransactionFound && purchasesDb == purchasesCache))
        ) {
            null
        } else purchasesCache.map(PurchaseDataDbo::toPurchaseData)
    }

    /**
     * Stores 0, which is never at or after the current time, so the next loadPurchasesDataToVerify
     * returns the cache.
     */
    fun forceCheck() = updateNextCheckTime(0)

    /**
     * Saves the next check time first, then reads every row once and applies inapps and then
     * subscriptions against that same snapshot, so a row deleted while handling inapps is still in
     * the snapshot for subscriptions.
     */
    private suspend fun handlePurchasesVerificationResult(
        billingClient: BillingClient,
        result: ServerPurchaseVerificationResult,
    ): PurchasesVerification {
        updateNextCheckTime(result.nextCheckTime)

        val purchasesDb = database.purchaseDataDao.getAllPurchasesData()
        val updatedNonSubscriptions = updateDbFromServerVerification(
            purchasesDb,
            result.inapps
        )

        val updatedSubscriptions = updateDbFromServerVerification(
            purchasesDb,
            result.subscriptions
        )

        //reload after filtration
        return prepareResult(
            billingClient,
            ServerPurchaseVerificationResult(
                subscriptions = updatedSubscriptions,
                inapps = updatedNonSubscriptions,
                user = result.user,
                nextCheckTime = result.nextCheckTime
            ).toPurchasesVerification()
        )
    }

    /**
     * A null time only clears the table, which the load step then treats as 0, making a check due
     * at once.
     */
    private fun updateNextCheckTime(nextCheckTime: Long?) {
        database.nextTimeToCheckDao.deleteAll()
        nextCheckTime?.run {
            database.nextTimeToCheckDao.insert(NextTimeToCheckDbo(nextTimeToCheck = this))
        }
    }

    /**
     * Queries subscriptions before inapps, so subscriptions come first in the returned list.
     */
    private suspend fun loadPurchasesFromBillingClient(
        billingClient: BillingClient
    ): MutableList<PurchaseData> {
        val purchasesFromMarket = mutableListOf<PurchaseData>()
        val purchaseResult =
            billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        Timber.tag("TransactionManager").d("subscriptions on market " + purchaseResult.purchasesList)

        val purchaseInAppResult =
            billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        Timber.tag("TransactionManager").d("inapps on market " + purchaseInAppResult.purchasesList)

        val type = billingClient.billingType
        purchasesFromMarket.filterPurchasedAndAddToList(
            purchaseResult.purchasesList,
            PurchaseType.SUBSCRIPTION,
            type
        )
        purchasesFromMarket.filterPurchasedAndAddToList(
            purchaseInAppResult.purchasesList,
            PurchaseType.INAPP,
            type
        )

        return purchasesFromMarket
    }

    /**
     * Appends to the receiver list; only PURCHASED items are kept, and each one reuses the cached
     * row with the same sku for its stored sdk version and purposes.
     */
    private fun MutableList<PurchaseData>.filterPurchasedAndAddToList(
        purchasesList: List<Purchase>,
        purchaseType: PurchaseType,
        type: BillingType
    ) {
        purchasesList
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                val dbo =
                    database.purchaseDataDao.findPurchaseDataById(purchase.sku)

                // a purchase whose event is not tracked yet gets the current sdk version
                val sdkVersion = if (prefs.nonTrackedPurchaseEvent?.productId == purchase.sku) {
                    "2.58.2"
                } else {
                    // Otherwise a cached row keeps its stored version, and a purchase with no
                    // cached row gets null.
                    dbo?.sdkVersion
                }
                this.add(
                    purchase.toPurchaseData(
                        purchaseType,
                        sdkVersion,
                        type,
                        dbo?.purposes ?: emptyList()
                    )
                )
            }
    }

    /**
     * Returns a copy of data without the items whose rows were deleted; null data gives null. Each
     * item matches the first cached row with the same product id or token. Remove plus not on
     * Google deletes the row; remove while still on Google is logged and updated like any other
     * match.
     */
    private fun <T : ServerVerification> updateDbFromServerVerification(
        dbPurchases: List<PurchaseDataDbo>,
        data: List<T>?
    ): List<T>? {
        val filtered: MutableList<T>? = data?.toMutableList()
        data?.forEach { verification ->
            dbPurchases.find {
                verification.productId == it.productId ||
                        verification.token == it.purchaseToken
            }?.run {
                when {
                    verification.remove && !this.existOnGoogle -> {
                        database.purchaseDataDao.deletePurchaseData(this)
                        // Removes the first element equal to this verification, so an equal
                        // duplicate later in the list is kept.
                        filtered?.remove(verification)
                    }
                    verification.remove && this.existOnGoogle -> {
                        ErrorLogger.logRemoveExistPurchase(verification.productId)
                        updatePurchaseDataDb(verification, this)
                    }
                    else -> updatePurchaseDataDb(verification, this)
                }
            } ?: run {
                // Unmatched items are stored only for web billing; other unmatched items stay in
                // the result without a row.
                if (verification.billingType is ServerBillingType.Web) {
                    database.purchaseDataDao
                        .insertPurchaseData(listOf(verification.toPurchaseDataDbo()))
                }
            }
        }

        return filtered
    }

    /**
     * isActive keeps the old value when the server sends no data or no active flag, but purposes
     * become empty when the server omits them.
     */
    private fun updatePurchaseDataDb(
        verification: ServerVerification,
        dbo: PurchaseDataDbo
    ) {
        database.purchaseDataDao.updatePurchaseData(
            dbo.copy(
                validationStatus = verification.validationStatus.toStatus(),
                isActive = verification.data?.active ?: dbo.isActive,
                purposes = verification.purposes?.map(ServerInAppPurpose::toLocalPurpose)
                    ?: emptyList()
            )
        )
    }

    /**
     * Works only on rows of the given billing type, so saving market purchases never marks web
     * rows missing or the reverse. New purchases are inserted; rows are matched by product id or
     * token.
     */
    private fun savePurchases(
        purchases: List<PurchaseData>,
        billingType: BillingType
    ) {
        val purchasesDb: List<PurchaseDataDbo> = database.purchaseDataDao
            .getAllPurchasesData(billingType)
        val added = purchases.filter { purchase ->
            !purchasesDb.any { it.productId == purchase.productId || it.purchaseToken == purchase.purchaseToken }
        }

        database.purchaseDataDao.insertPurchaseData(added.map(PurchaseData::toPurchaseDataDbo))

        // Holds every row of this type, not just missing ones. Unmatched rows get existOnGoogle
        // false; matched rows take the fresh fields and are reset to CANNOT_VERIFY and active, so
        // each gets re-verified.
        val removed: List<PurchaseDataDbo> = purchasesDb.map {
            val purchase = purchases.find { subscription -> it.productId == subscription.productId || it.purchaseToken == subscription.purchaseToken }
            if (purchase == null) {
                it.copy(existOnGoogle = false)
            } else {
                it.copy(
                    productId = purchase.productId,
                    type = purchase.type,
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId,
                    bundleId = purchase.bundleId,
                    developerPayload = purchase.developerPayload,
                    existOnGoogle = true,
                    validationStatus = Status.CANNOT_VERIFY,
                    isActive = true
                )
            }
        }

        database.purchaseDataDao.updatePurchaseData(removed)
    }

    /**
     * Looks up product details for subscriptions and inapps in two separate queries; the user
     * passes through unchanged.
     */
    private suspend fun prepareResult(
        billingClient: BillingClient,
        verification: PurchasesVerification
    ): PurchasesVerification = verification.run {
        val updatedSubscriptions =
            loadSkuDetailsForSubscriptionsResult(
                billingClient,
                this.subscriptions
            )

        val updatedInApps =
            loadSkuDetailsForInAppsResult(
                billingClient,
                this.inapps
            )

        PurchasesVerification(
            subscriptions = updatedSubscriptions,
            inapps = updatedInApps,
            user = this.user
        )
    }

    /**
     * Builds the answer from local purchases, not server data; only SUBSCRIPTION and INAPP items
     * are included. A cached row's status and active flag win; without a row the overall status
     * and active true are used. The user list is empty.
     */
    private fun prepareNotValidPurchasesVerification(
        verificationResult: InternalVerificationResult,
        purchases: List<PurchaseData>
    ): PurchasesVerification = PurchasesVerification(
        subscriptions = purchases.filter { it.type == PurchaseType.SUBSCRIPTION }
            .map { purchaseData ->
                val dbo: PurchaseDataDbo? =
                    database.purchaseDataDao.findPurchaseDataById(purchaseData.productId)

                SubscriptionVerification(
                    productId = purchaseData.productId,
                    validationStatus = dbo?.validationStatus ?: verificationResult.status,
                    isActive = dbo?.isActive ?: true,
                    billingType = purchaseData.billingType.toVerificationType(),
                    purposes = purchaseData.purposes.map(InAppPurpose::toVerificationPurpose)
                )
            },
        inapps = purchases.filter { it.type == PurchaseType.INAPP }
            .map { purchaseData ->
                val dbo: PurchaseDataDbo? =
                    database.purchaseDataDao.findPurchaseDataById(purchaseData.productId)

                InAppVerification(
                    productId = purchaseData.productId,
                    validationStatus = dbo?.validationStatus ?: verificationResult.status,
                    isActive = dbo?.isActive ?: true,
                    billingType = purchaseData.billingType.toVerificationType(),
                    purposes = purchaseData.purposes.map(InAppPurpose::toVerificationPurpose)
                )
            },
        user = BillingUser(emptyList())
    )


    /**
     * Only VALID items get a product, which is null when no detail carries their sku. If the query
     * gives null, the input is returned unchanged.
     */
    private suspend fun loadSkuDetailsForInAppsResult(
        billingClient: BillingClient,
        inapps: List<InAppVerification>
    ): List<InAppVerification> {
        val productsListInApps: List<String> = inapps.map { it.productId }
        val inappsSkuDetails = querySkuDetails(
            billingClient,
            SkuDetailsParams(
                BillingClient.SkuType.INAPP,
                productsListInApps
            )
        )
        var updatedInApps = inapps

        inappsSkuDetails?.run {
            updatedInApps = inapps.map { inapp ->
                if (inapp.validationStatus == Status.VALID) {
                    inapp.copy(
                        product = this.firstOrNull { it.sku == inapp.productId }?.run {
                            // Inapps have no base plan, so null is passed.
                            this.toProductDetails(null)
                        }
                    )
                } else inapp
            }
        }
        return updatedInApps
    }

    private suspend fun loadSkuDetailsForSubscriptionsResult(
        billingClient: BillingClient,
        subscriptions: List<SubscriptionVerification>
    ): List<SubscriptionVerification> {
        val productsListSubscriptions: List<String> = subscriptions.map { it.productId }
        val subscriptionsSkuDetails = querySkuDetails(
            billingClient,
            SkuDetailsParams(
                BillingClient.SkuType.SUBS,
                productsListSubscriptions
            )
        )
        var updatedSubscriptions = subscriptions

        subscriptionsSkuDetails?.run {
            updatedSubscriptions = subscriptions.map { subscription ->
                if (subscription.validationStatus == Status.VALID) {
                    subscription.copy(
                        product = this.firstOrNull { it.sku == subscription.productId }?.run {
                            // The base plan comes from the subscription's own offer details and
                            // stays null when those are absent.
                            this.toProductDetails(basePlan = subscription.offerDetails?.basePlanId)
                        }
                    )
                } else subscription
            }
        }
        return updatedSubscriptions
    }

    /**
     * Turns the listener-based product query into a suspend call that resumes with the delivered
     * list.
     */
    private suspend fun querySkuDetails(
        billingClient: BillingClient,
        params: SkuDetailsParams
    ): List<ProductDetails>? {
        // An empty sku list returns an empty list without calling the billing client, so the
        // caller's VALID items then get a null product.
        return if (params.skusList.isEmpty()) {
            emptyList()
        } else suspendCoroutine { cont ->
            billingClient.queryProductDetailsAsync(
                params,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        billingResult: BillingResult,
                        skuDetailsList: List<ProductDetails>
                    ) {
                        // The billing result code is not checked. suspendCoroutine allows only one
                        // resume, so this callback must fire once.
                        cont.resume(skuDetailsList)
                    }
                })
        }

    }
}
