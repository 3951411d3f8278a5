package com.cynolor.subscriptionkit.purchase

import ml.b_2

internal suspend fun GooglePurchaseCoordinator.fetchSubscriptionProductsResult(): FetchProductsResult<SubscriptionGooglePurchaseProduct> {

    b_2.a("GOOGLESUBS PurchaseCoordinator fetchProducts job start")

    val products = getSubscriptionProducts()

    // "subs" selects subscriptions; the one-time path passes "inapp".
    return fetchProducts("subs", products)
}
