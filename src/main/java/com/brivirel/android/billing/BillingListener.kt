/*
 * Callbacks for billing readiness, purchases by product id, and coded purchase errors.
 */
package com.brivirel.android.billing

interface BillingListener {

    fun onInitialized()

    fun onProductPurchased(productId: String)

    fun onPurchaseError(code: Int, error: Throwable)
}
