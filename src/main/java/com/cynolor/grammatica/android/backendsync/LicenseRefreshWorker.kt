/*
 * Refreshes expired licences for each billing provider that BillingChecker lists as available, as
 * a WorkManager job built by its Factory from three shared dependencies. doWork tries Google first
 * and then Huawei on the IO dispatcher, each in its own try block with its error logged. The job
 * reports success only when neither attempt threw, and a provider that is not available is skipped
 * and counts as a success.
 */
package com.cynolor.grammatica.android.backendsync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.purchase2.BillingChecker
import app.purchase2.BillingType2
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import app.di.AppWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class LicenseRefreshWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val billingChecker: BillingChecker,
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Logger.info("TYPERIGHT LicenseRefreshWorker doWork()")
        // A Google failure is remembered so that Huawei is still refreshed
        var googleFailed = false
        try {
            // availableProviders is read again for each provider, and when GOOGLE is missing this
            // whole step does nothing and leaves googleFailed false.
            if (billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
                googlePurchaseCoordinator.refreshExpiredLicenseIfNeeded()
            }
        } catch (e: Exception) {
            Logger.error(e)
            googleFailed = true
        }

        try {
            if (billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
                huaweiPurchaseCoordinator.refreshExpiredLicenseIfNeeded()
            }
        } catch (e: Exception) {
            Logger.error(e)
            // A Huawei error returns failure straight out of withContext, so the Google flag is
            // not checked, because the result is failure either way.
            return@withContext Result.failure()
        }

        // For example, if Google throws and Huawei succeeds the result is failure, if both
        // providers are unavailable it is success, and if Google succeeds while Huawei is skipped
        // it is success.
        if (googleFailed) {
            Result.failure()
        } else {
            Result.success()
        }
    }

    class Factory(
        private val billingChecker: BillingChecker,
        private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
        private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
    ) : AppWorkerFactory {
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters
        ): CoroutineWorker = LicenseRefreshWorker(
            appContext,
            workerParameters,
            billingChecker,
            googlePurchaseCoordinator,
            huaweiPurchaseCoordinator
        )
    }
}
