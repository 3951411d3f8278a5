/*
 * Immutable record of one past purchase, whose developerPayload may be null.
 */
package com.brivirel.android.billing.abstraction.history

data class PurchaseHistoryItem(
  val sku: String,
  val purchaseToken: String,
  val purchaseTime: Long,
  val developerPayload: String?
)
