/*
 * Receives product details from the Play billing library and passes them to the abstraction's SKU
 * listener. It converts the billing result and rebuilds each product as an abstraction
 * ProductDetails, keeping the same order.
 */
package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.gp.toAbstract
import com.brivirel.android.billing.gp.toAbstractType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener

class GpProductDetailsResponseListener(
    private val skuDetailsResponseListener: SkuDetailsResponseListener
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        products: MutableList<com.android.billingclient.api.ProductDetails>
    ) {
        // Each product keeps its raw Play object as the first argument, next to the copied fields.
        // A missing subscription offer list becomes an empty list, but a missing one-time offer
        // stays null. Consumers must therefore null-check the one-time offer but can iterate
        // subscription offers directly.
        skuDetailsResponseListener.onSkuDetailsResponse(
            billingResult.toAbstract(),
            products.map { gpSkuDetails ->
                ProductDetails(
                    gpSkuDetails,
                    gpSkuDetails.productId,
                    gpSkuDetails.name,
                    gpSkuDetails.title,
                    gpSkuDetails.description,
                    gpSkuDetails.productType.toAbstractType(),
                    gpSkuDetails.subscriptionOfferDetails
                        ?.map { gpSubscriptionOffer -> gpSubscriptionOffer.toAbstract() }
                        ?: emptyList(),
                    gpSkuDetails.oneTimePurchaseOfferDetails?.toAbstract()
                )
            }
        )
    }
}
