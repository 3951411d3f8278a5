package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

/**
 * Kept unshrunk so reflective JSON mapping finds these fields by name.
 */
@Keep
data class ServerPurchaseHistoryItem(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val developerPayload: String?
)
