/*
 * Receives a consume outcome and the purchase token, which may be null.
 */
package com.brivirel.android.billing.abstraction

interface ConsumeResponseListener {

    fun onConsumeResponse(
        billingResult: BillingResult,
        purchaseToken: String?
    )
}
