/*
 * Creates a PurchaseErrorMessageProvider from the three resource IDs in the same order, so shared
 * code can build this platform's code-to-message mapping.
 */
package com.brivirel.android.billing.hw.init.codes.purchase

class PurchaseErrorMessageProviderFactory :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {

    override fun create(
        commonErrorResId: Int,
        networkErrorResId: Int,
        productAlreadyBoughtResId: Int
    ): PurchaseErrorMessageProvider {
        return PurchaseErrorMessageProvider(
            commonErrorResId,
            networkErrorResId,
            productAlreadyBoughtResId
        )
    }

}
