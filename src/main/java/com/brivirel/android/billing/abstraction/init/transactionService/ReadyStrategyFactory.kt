/*
 * Builds a ReadyStrategy bound to a BillingClient from callbacks for the connection lifecycle and
 * an error message. onNotReady receives an Int response code.
 */
package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

interface ReadyStrategyFactory {

  fun create(
    billingClient: BillingClient,
    onReady: () -> Unit,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onNotReady: (Int) -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    errorMessage: String
  ): ReadyStrategy

}
