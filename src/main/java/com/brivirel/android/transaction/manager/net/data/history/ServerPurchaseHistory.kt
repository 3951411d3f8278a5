/*
 * Holds server purchase history, splitting subscription and in-app purchase items into two lists.
 */
package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

@Keep
data class ServerPurchaseHistory(
    val subscriptions: List<ServerPurchaseHistoryItem>,
    val inapps: List<ServerPurchaseHistoryItem>
)
