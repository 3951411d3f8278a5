/*
 * Drives app startup for subscriptions: initialize runs the first-launch path only while the
 * launched-before flag is unset, then schedules sync, and hands pending purchase verification and
 * tracking sync to appDefaultScope without waiting for them. The pending-purchase store decides
 * which billing coordinator retries verification.
 */
package app.injection

import android.app.Application
import app.logging.tree.LogTree
import logging.Logger
import settings.UserSettings
import app.subscription.PurchaseRestorer
import app.sync.SyncScheduler
import app.tracking.TrackingRepository
import app.util3.PackageUtils
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore.BillingClientType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the startup work:
 * - First-launch setup (see [runFirstLaunch])
 * - Restoring purchases (see [restorePurchases])
 * - Retrying pending purchase verifications (see [verifyPendingPurchases])
 * - Syncing tracking data
 */
class SubscriptionInitializer(
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator,
    private val pendingPurchaseVerificationStore: PendingPurchaseStore,
    private val trackingRepository: TrackingRepository,
    private val userSettings: UserSettings,
    private val purchaseRestorer: PurchaseRestorer,
    private val appDefaultScope: CoroutineScope
) {
    fun runFirstLaunch(application: Application) {
        Logger.plant(LogTree())

        // Recorded only when PackageUtils reports a first install; otherwise the first-launch path
        // still runs but leaves the first version unset.
        if (PackageUtils.isFirstInstall(application)) {
            userSettings.setFirstAppVersion(89)
        }

        restorePurchases()

        // Set last, so an exception in an earlier step leaves the flag false and the whole
        // first-launch path runs again on the next initialize.
        userSettings.hasLaunchedBefore = true
    }

    fun needsFirstLaunch(): Boolean {
        return !userSettings.hasLaunchedBefore
    }

    fun restorePurchases() {
        purchaseRestorer.restoreOnInstall()
    }

    fun verifyPendingPurchases() {
        // The pending check runs on the caller's thread; reading the client type and retrying
        // happen inside the coroutine.
        if (!pendingPurchaseVerificationStore.isVerificationPending()) return

        appDefaultScope.launch {
            when (pendingPurchaseVerificationStore.getPendingBillingClient()) {
                BillingClientType.GOOGLE -> try {
                    val purchaseSource = pendingPurchaseVerificationStore.getPendingPurchaseSource()
                    val isSwitchPurchase = pendingPurchaseVerificationStore.isSwitchPurchase()
                    googlePurchaseCoordinator.retryVerificationOfPurchase(
                        purchaseSource = purchaseSource,
                        isSubscriptionSwitchPurchase = isSwitchPurchase
                    )
                } catch (e: Exception) {
                    // Failures are only logged at debug level, so a failed retry leaves no error
                    // for the caller to see.
                    Logger.d(e)
                }
                BillingClientType.HUAWEI -> try {
                    val purchaseSource = pendingPurchaseVerificationStore.getPendingPurchaseSource()
                    val isSwitchPurchase = pendingPurchaseVerificationStore.isSwitchPurchase()

                    huaweiPurchaseCoordinator.checkPurchasesAndVerify(
                        source = purchaseSource,
                        isSwitchPurchase = isSwitchPurchase
                    )
                } catch (e: Exception) {
                    Logger.d(e)
                }
                else -> {}
            }
        }
    }

    fun initialize(application: Application) {
        if (needsFirstLaunch()) {
            runFirstLaunch(application)
        }
        // Runs after the first-launch path has finished, since runFirstLaunch is synchronous.
        SyncScheduler.scheduleDefault(application)
        verifyPendingPurchases()
        syncTracking()
    }

    private fun syncTracking() {
        // Fire-and-forget; initialize returns before the sync completes and no exception is caught
        // here.
        appDefaultScope.launch { trackingRepository.sync() }
    }
}
