package com.brivirel.android.billing.gp.listeners

import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.gp.toAbstract
import com.brivirel.android.billing.gp.toAbstractType
import j3.h_2
import j3.m_2
import j3.n_2

class GpProductDetailsResponseListener(
    private val skuDetailsResponseListener: SkuDetailsResponseListener
) : n_2 {

    override fun onProductDetailsResponse(
        billingResult: h_2,
        products: MutableList<m_2>
    ) {
        skuDetailsResponseListener.onSkuDetailsResponse(
            billingResult.toAbstract(),
            products.map { gpSkuDetails ->
                ProductDetails(
                    gpSkuDetails,
                    gpSkuDetails.d(),
                    gpSkuDetails.b(),
                    gpSkuDetails.g(),
                    gpSkuDetails.a(),
                    gpSkuDetails.e().toAbstractType(),
                    gpSkuDetails.f()
                        ?.map { gpSubscriptionOffer -> gpSubscriptionOffer.toAbstract() }
                        ?: emptyList(),
                    gpSkuDetails.c()?.toAbstract()
                )
            }
        )
    }
}
