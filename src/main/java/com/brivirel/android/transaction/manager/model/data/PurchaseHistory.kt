/*
 * Keeps purchase history items split into a subscriptions list and an in-app list.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem

data class PurchaseHistory(
    val subscriptions: List<PurchaseHistoryItem>,
    val inapps: List<PurchaseHistoryItem>
)
