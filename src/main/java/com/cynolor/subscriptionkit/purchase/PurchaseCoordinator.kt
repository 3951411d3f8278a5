/*
 * Declares the store operations for loading products, reading store purchases and restoring them,
 * plus observable cached products.
 */
package com.cynolor.subscriptionkit.purchase

import androidx.lifecycle.LiveData

interface PurchaseCoordinator {
    val cachedProducts: LiveData<List<ProductDetails2>?>

    suspend fun fetchProducts(): List<ProductDetails2>

    suspend fun getStorePurchases(): List<Purchase>

    suspend fun restorePurchases(): Boolean
}
