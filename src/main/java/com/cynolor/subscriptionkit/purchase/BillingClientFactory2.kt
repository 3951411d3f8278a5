/*
 * Builds a Play BillingClient for the given context, with pending purchases enabled, that reports
 * purchase updates to the supplied listener.
 */
package com.cynolor.subscriptionkit.purchase

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

object BillingClientFactory2 {

    fun createBillingClient(
        context: Context,
        listener: PurchasesUpdatedListener
    ) = BillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases()
        .build()

}
