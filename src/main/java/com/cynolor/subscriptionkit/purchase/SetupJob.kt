/*
 * Makes sure the billing client is connected: it returns at once if already connected, otherwise
 * awaits checkReady and throws a BillingException for any nonzero response code.
 */
package com.cynolor.subscriptionkit.purchase

import logging.Logger

internal suspend fun GooglePurchaseCoordinator.setupJob() {

    if(googleIapClient.isConnected()){
        Logger.debug("GOOGLESUBS billing client still connected, no need to reconnect")
        return
    }
    Logger.debug("GOOGLESUBS PurchaseCoordinator setup job start")

    val readyResult = googleIapClient.checkReady()

    if(readyResult.responseCode != 0) {
        throw toBillingException(readyResult)
    } else {
        return
    }
}
