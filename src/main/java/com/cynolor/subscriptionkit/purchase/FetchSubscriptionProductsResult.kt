/*
 * Logs, then fetches the coordinator's subscription products through fetchProducts with product
 * type "subs"; the log text matches the one-time fetch.
 */
package com.cynolor.subscriptionkit.purchase

import logging.Logger

internal suspend fun GooglePurchaseCoordinator.fetchSubscriptionProductsResult(): FetchProductsResult<SubscriptionGooglePurchaseProduct> {

    Logger.debug("GOOGLESUBS PurchaseCoordinator fetchProducts job start")

    val products = subscriptionProducts

    return fetchProducts("subs", products)
}
