/*
 * Setters that hand the ldTrackId, product id, billing bridge and interstitial API to the Am4
 * module initializer.
 */
package com.brivirel.android.ext

import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi

interface AppMessages4Api {

    fun setLdTrackId(ldTrackId: String)

    fun setProductId(productId: String)

    fun setBillingBridge(billingBridge: BillingBridge)

    fun setInterstitialApi(interstitialApi: InterstitialApi)
}
