/*
 * Callback pair reporting a connection setup result and a later service disconnect.
 */
package com.brivirel.android.billing.abstraction

interface BillingClientStateListener {

    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
