/*
 * Result of getProducts, split into subscription and one-time product lists.
 */
package com.brivirel.android.billing

data class ProductsSet(
    val subscriptions: List<ProductInfo.SubscriptionProductInfo>,
    val inapps: List<ProductInfo.OneTimeProductInfo>
)
