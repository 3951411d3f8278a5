package com.cynolor.subscriptionkit.purchase

import androidx.lifecycle.LiveData

interface PurchaseCoordinator {
    /**
     * Star-projected, so callers read values only as Any?.
     */
    val cachedProducts: LiveData<*>

    suspend fun fetchProducts(): List<ProductDetails2>

    suspend fun getStorePurchases(): List<Purchase>

    suspend fun restorePurchases(): Boolean
}
