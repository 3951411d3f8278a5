/*
 * Coordinator extension that logs, then fetches the coordinator's one-time products through
 * fetchProducts with product type "inapp".
 */
package com.cynolor.subscriptionkit.purchase

import logging.Logger

internal suspend fun GooglePurchaseCoordinator.fetchOneTimeProductsResult(): FetchProductsResult<OneTimeGooglePurchaseProduct> {

    Logger.debug("GOOGLESUBS PurchaseCoordinator fetchProducts job start")

    val products = oneTimeProducts

    return fetchProducts("inapp", products)
}
