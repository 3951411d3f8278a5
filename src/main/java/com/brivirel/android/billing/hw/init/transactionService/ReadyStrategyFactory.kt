/*
 * Builds a ReadyStrategy from the scheduling callbacks and log tag. That strategy cancels the
 * scheduled attempt and checks purchases on the first ready signal, and calls setRepeating on
 * every later one.
 */
package com.brivirel.android.billing.hw.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

class ReadyStrategyFactory :
    com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory {

    override fun create(
        billingClient: BillingClient,
        setRepeating: () -> Unit,
        cancelScheduledAttempt: () -> Unit,
        checkPurchases: () -> Unit,
        rewriteAttemptCount: (count: Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopCheckPurchasesJob: () -> Unit,
        logTag: String
    ): ReadyStrategy = ReadyStrategy(
        setRepeating,
        cancelScheduledAttempt,
        checkPurchases,
        rewriteAttemptCount,
        scheduleNextAttempt,
        logTag
    )

}
