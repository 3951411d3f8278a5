/*
 * Describes one purchase history entry: product, purchase token, time and an optional developer
 * payload.
 */
package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

@Keep
data class ServerPurchaseHistoryItem(
    val productId: String,
    val purchaseToken: String,
    val time: Long,
    val developerPayload: String?
)
