/*
 * Builds this package's BillingClient and passes the context and purchase listener straight
 * through, so shared code gets a client without knowing the platform class.
 */
package com.brivirel.android.billing.hw.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory

class HuaweiBillingClientFactory : BillingClientFactory {

    override fun create(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ): BillingClient = com.brivirel.android.billing.hw.BillingClient(context, purchasesUpdatedListener)

}
