/*
 * Single callback receiving the result of a price-change confirmation.
 */
package com.brivirel.android.billing.abstraction

interface PriceChangeConfirmationListener {
    fun onPriceChangeConfirmationResult(billingResult: BillingResult)
}
