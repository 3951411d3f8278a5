/*
 * Builds the Google Play ReadyStrategy for the abstraction's factory interface and hands the
 * client, callbacks and log tag straight to its constructor in the same order. Each call makes a
 * new strategy with its own connecting flag.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

class ReadyStrategyFactory : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory {

    override fun create(
        billingClient: BillingClient,
        setRepeating: () -> Unit,
        cancelScheduledAttempt: () -> Unit,
        checkPurchases: () -> Unit,
        rewriteAttemptCount: (Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopCheckPurchasesJob: () -> Unit,
        logTag: String
    ): ReadyStrategy = ReadyStrategy(
        billingClient,
        setRepeating,
        cancelScheduledAttempt,
        checkPurchases,
        rewriteAttemptCount,
        stopCheckPurchasesJob,
        logTag
    )
}
