/*
 * Maps Google Play billing response codes to a string resource ID that describes a purchase or
 * product-loading error.
 */
package com.brivirel.android.billing.gp.init.codes.purchase

import androidx.annotation.StringRes
import com.android.billingclient.api.BillingClient.BillingResponseCode

class PurchaseErrorMessageProvider(@StringRes private val commonErrorResId: Int) :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider {

    @StringRes
    override fun providePurchaseErrorResId(responseCode: Int): Int? {
        // Six failure codes share the common message; all other codes, such as OK, USER_CANCELED
        // or ITEM_ALREADY_OWNED, return null.
        return when (responseCode) {
            BillingResponseCode.ERROR,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.FEATURE_NOT_SUPPORTED
            -> commonErrorResId

            else -> null
        }
    }

    @StringRes
    override fun provideLoadSKUDetailsErrorResId(responseCode: Int): Int {
        return commonErrorResId
    }
}
