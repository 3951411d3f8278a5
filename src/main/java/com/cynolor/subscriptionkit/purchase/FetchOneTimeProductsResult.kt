package com.cynolor.subscriptionkit.purchase

import ml.b_2

internal suspend fun GooglePurchaseCoordinator.fetchOneTimeProductsResult(): FetchProductsResult<OneTimeGooglePurchaseProduct> {

    b_2.a("GOOGLESUBS PurchaseCoordinator fetchProducts job start")

    val products = getOneTimeProducts()

    // "inapp" selects one-time products; the subscription path passes "subs".
    return fetchProducts("inapp", products)
}
