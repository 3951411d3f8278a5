/*
 * Builds the Google Play error message provider from the common error resource ID alone, so every
 * message that provider gives on this platform is that one resource.
 */
package com.brivirel.android.billing.gp.init.codes.purchase

import androidx.annotation.StringRes

class PurchaseErrorMessageProviderFactory :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {

    override fun create(
        @StringRes commonErrorResId: Int,
        @StringRes networkErrorResId: Int,
        @StringRes productAlreadyBoughtResId: Int
    ): com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider {

        return PurchaseErrorMessageProvider(commonErrorResId)
    }
}
