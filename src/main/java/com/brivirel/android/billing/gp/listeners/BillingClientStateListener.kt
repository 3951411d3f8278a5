/*
 * Adapts the Play billing library's connection callbacks to the abstraction's listener.
 * Disconnection is forwarded unchanged, and setup results are converted with toAbstract first, so
 * the wrapped listener receives only abstraction types.
 */
package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.gp.toAbstract
import com.android.billingclient.api.BillingResult

class BillingClientStateListener(
    private val billingClientStateListener: com.brivirel.android.billing.abstraction.BillingClientStateListener
) : com.android.billingclient.api.BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        billingClientStateListener.onBillingServiceDisconnected()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingClientStateListener.onBillingSetupFinished(billingResult.toAbstract())
    }
}
