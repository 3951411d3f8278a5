/*
 * Gives the abstraction layer its Google Play BillingClient. Each create call builds a new
 * instance and passes the context and purchase listener straight through.
 */
package com.brivirel.android.billing.gp.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory

class GooglePlayBillingClientFactory : BillingClientFactory {

    override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient {
        return com.brivirel.android.billing.gp.BillingClient(context, purchasesUpdatedListener)
    }
}
