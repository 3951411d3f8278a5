/*
 * Maps billing response codes to string resource IDs given at construction, with separate rules
 * for purchase errors and for product-detail loading errors.
 */
package com.brivirel.android.billing.hw.init.codes.purchase

class PurchaseErrorMessageProvider(
    private val commonErrorResId: Int,
    private val networkErrorResId: Int,
    private val productAlreadyBoughtResId: Int
) : com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider {

    override fun providePurchaseErrorResId(responseCode: Int): Int? {
        // Codes not listed here return null, so the caller gets no message for them; for example,
        // 60051 gives the already-bought resource.
        return when (responseCode) {
            -1 -> commonErrorResId
            60005 -> networkErrorResId
            60020 -> commonErrorResId
            60051 -> productAlreadyBoughtResId
            60001,
            60002,
            60003,
            60004,
            60006,
            60007,
            60050,
            60054,
            60055,
            60056 -> commonErrorResId
            else -> null
        }
    }

    /**
     * This never returns null: -1 and 60005 give the network resource, and any other code gives
     * the common one.
     */
    override fun provideLoadSKUDetailsErrorResId(responseCode: Int): Int = when (responseCode) {
        -1 ->
            networkErrorResId
        60005 -> networkErrorResId
        else -> commonErrorResId
    }
}
