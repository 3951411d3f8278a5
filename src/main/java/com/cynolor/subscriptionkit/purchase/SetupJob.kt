package com.cynolor.subscriptionkit.purchase

import ml.b_2

internal suspend fun GooglePurchaseCoordinator.setupJob() {

    if(googleIapClient.slot){
        b_2.a("GOOGLESUBS billing client still connected, no need to reconnect")
        return
    }
    b_2.a("GOOGLESUBS PurchaseCoordinator setup job start")

    val readyResult = googleIapClient.checkReady()

    // Any nonzero result is a failure and is thrown as a BillingException.
    if(readyResult.responseCode != 0) {
        throw readyResult.toBillingException()
    } else {
        return
    }
}
