/*
 * Turns the cached store product list into price texts for a subscription screen. The monthly and
 * yearly identifiers are read once at construction. Each exposed LiveData re-maps whenever
 * cachedProducts emits, but the mapping ignores the emitted list and the helpers read
 * cachedProducts.value. A missing product or identifier falls back to "-.--", "ERROR", 0 or null.
 */
package com.cynolor.subscriptionkit.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.text.NumberFormat
import java.util.Currency

class ProductPriceViewModel(
    val cachedProducts: LiveData<List<ProductDetails2>?>,
    private val productIdentifiers: ProductIdentifiers,
) {

    /**
     * Read once, so the LiveData fields below do not see later changes to the catalog's monthly or
     * yearly choice.
     */
    private val primaryIdentifier = productIdentifiers.monthlyProduct()
    private val secondaryIdentifier = productIdentifiers.yearlyProduct()

    val primaryPrice = cachedProducts.map { _ ->
        primaryIdentifier?.let {
            priceFor(it)
        } ?: "-.--"
    }

    val secondaryPrice = cachedProducts.map { _ ->
        secondaryIdentifier?.let {
            priceFor(it)
        } ?: "-.--"
    }

    /**
     * Yearly price per month, e.g. 60,000,000 micros / 1,000,000 / 12 = 5.00, formatted in the
     * product's currency.
     */
    val secondaryMonthlyPrice = cachedProducts.map { _ ->
        secondaryIdentifier?.let { id ->
            monthlyPriceFor(id)
        } ?: "-.--"
    }

    val savingsPercent = cachedProducts.map { _ ->
        calculateSavingsPercent()
    }

    val primaryCurrency = cachedProducts.map { _ ->
        primaryIdentifier?.let {
            currencyFor(it)
        } ?: "ERROR"
    }


    /** Gets price for product */
    fun priceFor(productIdentifier: ProductIdentifier): String {
        val product = cachedProducts.value?.firstOrNull { it.productId.sku == productIdentifier.sku } ?: return "-.--"
        return product.price
    }

    /** Gets price for product sku */
    fun priceForSku(sku: String): String {
        val product = cachedProducts.value?.firstOrNull { it.productId.sku == sku } ?: return "-.--"
        return product.price
    }


    /** Gets currency code for product */
    fun currencyFor(productIdentifier: ProductIdentifier): String {
        // Unlike priceFor, this matches the whole ProductIdentifier by data-class equality, so
        // store, type, cycle and trial days must also be equal.
        val product = cachedProducts.value?.firstOrNull { it.productId == productIdentifier } ?: return "ERROR"
        return product.priceCurrencyCode
    }


    /** Gets monthly price for product */
    private fun monthlyPriceFor(productIdentifier: ProductIdentifier): String {
        // A product without a cycle yields "-.--" rather than a per-month price.
        val divisor = productIdentifier.subscriptionCycle?.monthDivisor ?: return "-.--"
        val product = cachedProducts.value?.firstOrNull { it.productId.sku == productIdentifier.sku } ?: return "-.--"
        return try {
            val currency = Currency.getInstance(product.priceCurrencyCode)
            val format = NumberFormat.getCurrencyInstance()
            format.currency = currency
            format.format(product.priceAmountMicros / 1_000_000.0 / divisor)
        } catch (ex: Exception) {
            with(product.priceAmountMicros / 1_000_000.0 / divisor) {
                "${product.priceCurrencyCode} ${"%.2f".format(this)}"
            }
        }
    }

    /** Calculates percentage saved between primary & secondary */
    private fun calculateSavingsPercent(): Int {

        primaryIdentifier ?: return 0
        // A missing cycle counts as one month.
        val primaryMonths = primaryIdentifier?.subscriptionCycle?.monthDivisor ?: 1f
        secondaryIdentifier ?: return  0
        val secondaryMonths = secondaryIdentifier?.subscriptionCycle?.monthDivisor ?: 1f

        val products = cachedProducts.value ?: return 0
        val primary = products.find { it.productId.sku == primaryIdentifier?.sku } ?: return 0
        val secondary = products.find { it.productId.sku == secondaryIdentifier?.sku } ?: return 0

        val unitPrice1 = (primary.priceAmountMicros / 1_000_000.0) / primaryMonths
        val unitPrice2 = (secondary.priceAmountMicros / 1_000_000.0) / secondaryMonths

        // Example: monthly 10.00 and yearly 60.00 give unit prices 10.00 and 5.00, so 100 − 50 =
        // 50; toInt truncates toward zero, and a pricier secondary gives a negative result.
        val percentDiff = 100.0 - ((unitPrice2 / unitPrice1) * 100.0)
        return percentDiff.toInt()
    }

    /** Price of [productIdentifier] as the store shows it, null when the product is not offered. */
    private fun offeredPrice(productIdentifier: ProductIdentifier?): LiveData<String?> = cachedProducts.map { _ ->
        productIdentifier?.let { priceFor(it) }
    }

    /**
     * Each call builds a new mapped LiveData and re-reads the catalog slot, unlike the fields
     * above.
     */
    fun monthlyPrice(): LiveData<String?> = offeredPrice(productIdentifiers.monthlyProduct())

    fun monthlyTrial(): LiveData<String?> = offeredPrice(productIdentifiers.monthlyTrialProduct())

    fun yearlyPrice(): LiveData<String?> = offeredPrice(productIdentifiers.yearlyProduct())

    fun yearlyTrial(): LiveData<String?> = offeredPrice(productIdentifiers.yearlyTrialProduct())

    fun currency(): LiveData<String> = primaryCurrency

    /** The store's title of the product [sku], or an empty text when it is unknown. */
    fun getPlanName(sku: String?): String =
        cachedProducts.value?.firstOrNull { it.productId.sku == sku }?.title ?: ""

    companion object
}
