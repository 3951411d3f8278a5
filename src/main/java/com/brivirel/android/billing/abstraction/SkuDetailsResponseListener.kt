package com.brivirel.android.billing.abstraction

/**
 * A listener for response after querying SKU details.
 */
interface SkuDetailsResponseListener {

    /**
     * Called when SKU details request has completed.
     *
     * @param billingResult the [BillingResult]
     * @param productDetails the list of [ProductDetails] instances.
     */
    fun onSkuDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>)
}
