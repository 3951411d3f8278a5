/*
 * Forwards purchase updates from the Play billing library to the abstraction's listener.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.Purchase
import com.brivirel.android.billing.gp.toAbstract
import com.android.billingclient.api.BillingResult

class PurchasesUpdatedListener(
    private val purchasesUpdatedListener: com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
) : com.android.billingclient.api.PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Each Play purchase converts to a list of abstraction purchases, and flatten joins those
        // lists into one. A null purchase list from Play becomes an empty list, so the wrapped
        // listener always gets a non-null list.
        purchasesUpdatedListener.onPurchasesUpdated(
            billingResult.toAbstract(),
            purchases?.map { it.toAbstract() }?.flatten() ?: emptyList()
        )
    }
}
