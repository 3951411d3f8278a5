package com.brivirel.android.billing.abstraction

/**
 * Stores the result of a purchases query.
 * <p>
 * @param responseCode    the response code for the query operation
 * @param billingResult   a [BillingResult] containing the status for the query operation.
 * @param purchasesList   the list of purchases.
 */
data class PurchasesResult(
    val responseCode: Int,
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
