/*
 * Manages the billing client connection for a transaction service that reports whether its
 * environment is ready. When the environment is not ready, it records the attempt count and starts
 * one connection. A flag stops repeated calls from starting another until the listener reports
 * that setup has finished, and then a purchase check runs. When the environment is ready, it turns
 * on repeating, resets the attempt count to zero and cancels any pending attempt.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingResult
import timber.log.Timber

class ReadyStrategy(
    private val billingClient: BillingClient,
    private val setRepeating: () -> Unit,
    private val cancelScheduledAttempt: () -> Unit,
    private val checkPurchases: () -> Unit,
    private val rewriteAttemptCount: (Int) -> Unit,
    private val stopCheckPurchasesJob: () -> Unit,
    private val logTag: String
) : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {

    /**
     * Set from startConnection until onBillingSetupFinished; while it is true, onNotReady only
     * logs.
     */
    private var isConnecting = false

    /**
     * One listener instance serves the connection, so its callbacks reach this strategy's flag and
     * lambdas.
     */
    private val stateListener = BillingStateListener()

    override fun onNotReady(attemptCount: Int) {
        Timber.tag(logTag).d("Environment Not Ready attemptCount $attemptCount")
        if (isConnecting) {
            Timber.tag(logTag).d("TransactionsService is already connecting to IAB")
        } else {
            rewriteAttemptCount(attemptCount)
            billingClient.startConnection(stateListener)
            isConnecting = true
        }
    }

    override fun onReady() {
        Timber.tag(logTag).d("Environment Ready")
        setRepeating()
        rewriteAttemptCount(0)
        cancelScheduledAttempt()
        Timber.tag(logTag).d("TransactionsService is already connected. Repeat is scheduled.")
    }

    inner class BillingStateListener : BillingClientStateListener {
        /**
         * Only stops the purchase-check job.
         */
        override fun onBillingServiceDisconnected() {
            Timber.tag(logTag).d("TransactionsService: billing disconnected")
            stopCheckPurchasesJob()
        }

        /**
         * Runs whatever the response code is, so the flag clears and purchases are checked even
         * after a failed setup, and a later onNotReady can connect again.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.tag(logTag)
                .d("TransactionsService: filling setup finished, code: ${billingResult.responseCode}")
            isConnecting = false
            checkPurchases()
        }
    }
}
