/*
 * Maps Google Play billing purchases and history records into the kit's GooglePurchase. It also
 * wraps a kit purchase in the receipt type for its store.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.cynolor.subscriptionkit.purchase.GooglePurchase
import com.cynolor.subscriptionkit.purchase.GoogleReceipt
import com.cynolor.subscriptionkit.purchase.HuaweiPurchase
import com.cynolor.subscriptionkit.purchase.HuaweiReceipt
import com.cynolor.subscriptionkit.purchase.Receipt

/**
 * Only the first SKU is kept, and a purchase with no SKUs gets an empty productId. The numeric
 * state is translated through GooglePurchase.State.fromCode.
 */
fun Purchase.toGooglePurchase(): GooglePurchase {
    return GooglePurchase(
        purchaseToken = purchaseToken,
        orderId = orderId,
        packageName = packageName,
        productId = skus.firstOrNull() ?: "",
        purchaseTime = purchaseTime,
        purchaseState = GooglePurchase.State.fromCode(purchaseState),
        autoRenewing = isAutoRenewing,
        isAcknowledged = isAcknowledged
    )
}

/**
 * The state is always set to PURCHASED and autoRenewing to false, and isAcknowledged is left at
 * its default.
 */
fun PurchaseHistoryRecord.toGooglePurchaseFromHistory(): GooglePurchase {
    return GooglePurchase(
        purchaseToken = purchaseToken,
        orderId = originalJson,
        packageName = originalJson,
        productId = skus.firstOrNull() ?: "",
        purchaseTime = purchaseTime,
        purchaseState = GooglePurchase.State.PURCHASED,
        autoRenewing = false,
    )
}

/**
 * Returns null for any purchase type other than GooglePurchase or HuaweiPurchase, so callers must
 * handle a missing receipt.
 */
fun com.cynolor.subscriptionkit.purchase.Purchase.toReceipt(): Receipt? = when (this) {
    is GooglePurchase -> GoogleReceipt(this)
    is HuaweiPurchase -> HuaweiReceipt(this)
    else -> null
}
