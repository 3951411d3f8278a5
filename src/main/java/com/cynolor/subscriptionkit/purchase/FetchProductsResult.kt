/*
 * Gives the product-list result and both Google Play product kinds one shared type,
 * ProductDetails2.
 */
package com.cynolor.subscriptionkit.purchase

/** The products a Google Play fetch returned: the details of each, of one-time or subscription type. */
typealias FetchProductsResult<T> = List<T>
typealias OneTimeGooglePurchaseProduct = ProductDetails2
typealias SubscriptionGooglePurchaseProduct = ProductDetails2
