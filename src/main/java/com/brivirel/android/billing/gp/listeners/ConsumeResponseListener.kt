package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.gp.toAbstract
import j3.h_2
import j3.j_2

/**
 * Forwards consume results, converting only the billing result; the purchase token passes through
 * as given.
 */
class ConsumeResponseListener(
    private val consumeResponseListener: com.brivirel.android.billing.abstraction.ConsumeResponseListener
) : j_2 {

    override fun onConsumeResponse(billingResult: h_2, purchaseToken: String) {
        consumeResponseListener.onConsumeResponse(billingResult.toAbstract(), purchaseToken)
    }
}
