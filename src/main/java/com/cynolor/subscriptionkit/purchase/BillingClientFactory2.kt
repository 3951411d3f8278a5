package com.cynolor.subscriptionkit.purchase

import android.content.Context
import com.android.billingclient.api.PurchasesUpdatedListener

object BillingClientFactory2 {

    fun createBillingClient(
        context: Context,
        listener: PurchasesUpdatedListener
    ) = playstore.PlayStore.newBillingClient(context, listener)

}
