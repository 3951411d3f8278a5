/*
 * Logs purchase analytics events for products resolved through ProductIdentifiers. Both methods
 * skip the event when the identifier, possibly null, resolves to no product.
 */
package com.cynolor.subscriptionkit.purchase

import com.brivirel.android.transaction.manager.TransactionManager
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import logging.Logger

class PurchaseTracking(
    private val productIdentifiers: ProductIdentifiers,
    private val isChinaRelease: Boolean
) {

    /**
     * Builds the Purchase2 event from the resolved product plus the screen, screen type, trigger,
     * view config and extra fields of purchaseSource.
     */
    fun trackBuyEvent(productIdentifier: ProductIdentifier?, purchaseSource: PurchaseSource) {
        val product = productIdentifiers.toPurchaseProduct(productIdentifier)
        if (product != null) {
            Logger.log(
                app.events.Purchase2(
                    purchaseSource.screen,
                    product,
                    purchaseSource.screenType,
                    purchaseSource.trigger,
                    purchaseSource.purchaseViewConfig,
                    purchaseSource.others
                )
            )
        }

        // Runs even when no product was resolved, so transaction tracking does not depend on the
        // event being logged.
        if (!isChinaRelease) {
            TransactionManager.trackTransactions()
        }
    }

    fun trackStorePurchaseEvent(productIdentifier: ProductIdentifier?) {
        val product = productIdentifiers.toPurchaseProduct(productIdentifier)
        if (product != null) {
            Logger.log(app.events.StorePurchase(product))
        }
    }
}
