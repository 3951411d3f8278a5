package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.gp.toAbstract
import j3.f_2
import j3.h_2

/**
 * Adapts library connection callbacks to the abstraction listener, converting the setup result
 * before forwarding.
 */
class BillingClientStateListener(
    private val billingClientStateListener: com.brivirel.android.billing.abstraction.BillingClientStateListener
) : f_2 {

    override fun onBillingServiceDisconnected() {
        billingClientStateListener.onBillingServiceDisconnected()
    }

    override fun onBillingSetupFinished(billingResult: h_2) {
        billingClientStateListener.onBillingSetupFinished(billingResult.toAbstract())
    }
}
