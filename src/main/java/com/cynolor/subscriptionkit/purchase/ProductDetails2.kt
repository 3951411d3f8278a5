/*
 * Holds one store product's listing: its identifier, the display price, the price in micros with
 * its currency code, a title and a description; productIdentifier and identifier both return
 * productId.
 */
package com.cynolor.subscriptionkit.purchase

data class ProductDetails2(
    val productId: ProductIdentifier,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val title: String,
    val description: String
) {
    val productIdentifier: ProductIdentifier get() = productId
    val identifier: ProductIdentifier get() = productId

    override fun toString(): String {
        return "Product(productId=$productId, price=$price, priceAmountMicros=$priceAmountMicros, " +
                "priceCurrencyCode=$priceCurrencyCode, title=$title, description=$description)"
    }
}
