/*
 * Single-method callback that receives a billing result together with the purchase history items
 * it came with.
 */
package com.brivirel.android.billing.abstraction.history

import com.brivirel.android.billing.abstraction.BillingResult

fun interface PurchaseHistoryResponseListener {

  fun onPurchaseHistoryResponse(billingResult: BillingResult, items: List<PurchaseHistoryItem>)

}
