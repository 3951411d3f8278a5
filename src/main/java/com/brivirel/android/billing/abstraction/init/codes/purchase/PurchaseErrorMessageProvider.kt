/*
 * A purchase code may map to no message (null), while the SKU details lookup always yields a
 * resource id.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase

/**
 * Maps a store's billing response code to the string resource of the message to show.
 */
interface PurchaseErrorMessageProvider {

    fun providePurchaseErrorResId(responseCode: Int): Int?

    fun provideLoadSKUDetailsErrorResId(responseCode: Int): Int
}
