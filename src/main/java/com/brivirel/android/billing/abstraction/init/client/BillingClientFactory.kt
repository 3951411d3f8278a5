/*
 * Contract for building a BillingClient from an Android Context, with the client reporting
 * purchase updates to the given PurchasesUpdatedListener.
 */
package com.brivirel.android.billing.abstraction.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener

internal interface BillingClientFactory {

  fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient

}
