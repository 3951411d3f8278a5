package com.brivirel.android.billing.abstraction

/**
 * A listener for purchase updates.
 */
interface PurchasesUpdatedListener {

    /**
     * Called when purchases are updated.
     *
     * @param billingResult the [BillingResult] of the update.
     * @param purchases the list of updated purchases if present.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
