/*
 * Collects current store purchases from Huawei and then Google, only for providers the
 * BillingChecker reports available, converting each to a Receipt and dropping those that toReceipt
 * maps to null.
 */
package com.cynolor.subscriptionkit.purchase

import app.billing.toReceipt
import logging.Logger
import app.purchase2.BillingChecker
import app.purchase2.BillingType2

class PurchaseReceiptLoader(
    private val billingChecker: BillingChecker,
    private val googlePurchaseCoordinator: GooglePurchaseCoordinator,
    private val huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator
) {

    suspend fun loadReceipts(): List<Receipt> {

        val receipts = mutableListOf<Receipt>()

        if(billingChecker.availableProviders.contains(BillingType2.HUAWEI)) {
            // A failure is logged and only drops this store's receipts, so the other store still
            // loads and the result may be partial or empty.
            try {
                receipts.addAll(huaweiPurchaseCoordinator.getStorePurchases().mapNotNull { it.toReceipt() })
            } catch (ex: Exception) {
                Logger.log(ex)
            }
        }

        if(billingChecker.availableProviders.contains(BillingType2.GOOGLE)) {
            try {
                receipts.addAll(googlePurchaseCoordinator.getStorePurchases().mapNotNull { it.toReceipt() })
            } catch (ex: Exception) {
                Logger.log(ex)
            }
        }

        return receipts
    }
}
