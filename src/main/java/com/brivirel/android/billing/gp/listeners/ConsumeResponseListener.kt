/*
 * Forwards consume callbacks from the Play billing library to the abstraction's listener. The
 * result is converted with toAbstract and the purchase token is passed on unchanged.
 */
package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.gp.toAbstract
import com.android.billingclient.api.BillingResult

class ConsumeResponseListener(
    private val consumeResponseListener: com.brivirel.android.billing.abstraction.ConsumeResponseListener
) : com.android.billingclient.api.ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        consumeResponseListener.onConsumeResponse(billingResult.toAbstract(), purchaseToken)
    }
}
