package com.brivirel.android.billing.hw.init.transactionService

import timber.log.Timber

class ReadyStrategy(
    private val setRepeating: () -> Unit,
    private val cancelScheduledAttempt: () -> Unit,
    private val checkPurchases: () -> Unit,
    private val rewriteAttemptCount: (count: Int) -> Unit,
    private val scheduleNextAttempt: () -> Unit,
    private val logTag: String
) : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {

    /**
     * Counts onReady calls over this instance's lifetime and is never reset, so only the first
     * call checks purchases.
     */
    private var commandCountOnTheMomentWhenEnvReady = 0

    /**
     * Store the attempt count and schedule the next attempt.
     */
    override fun onNotReady(attemptCount: Int) {
        Timber.tag(logTag).d("Environment Not Ready attemptCount $attemptCount")
        rewriteAttemptCount(attemptCount)
        scheduleNextAttempt()
    }

    /**
     * 1. If the environment is ready for the first time - cancel the scheduled attempt and check purchases.
     * 2. If there is another - set repeating.
     */
    override fun onReady() {
        Timber.tag(logTag)
            .d("Environment Ready commandCountOnTheMomentWhenEnvReady $commandCountOnTheMomentWhenEnvReady")
        // The attempt count is reset on every ready signal, including repeated ones.
        rewriteAttemptCount(0)
        commandCountOnTheMomentWhenEnvReady++

        if (commandCountOnTheMomentWhenEnvReady > 1) {
            setRepeating()
        } else {
            // The pending retry is cancelled before checking, because the environment is already
            // ready.
            cancelScheduledAttempt()
            checkPurchases()
        }
    }

}
