/*
 * Builds a PurchaseErrorMessageProvider from three Int ids: one for common errors, one for network
 * errors and one for a product already bought.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase

internal interface PurchaseErrorMessageProviderFactory {

  fun create(
    commonErrorResId: Int,
    networkErrorResId: Int,
    productAlreadyBoughtResId: Int
  ): PurchaseErrorMessageProvider

}
