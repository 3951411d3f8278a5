/*
 * Holds one-time pricing and splits formattedPrice into currency sign and number using the shared
 * patterns.
 */
package com.brivirel.android.billing.abstraction

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

data class OneTimePurchaseOffer(
    val priceAmountMicros: Long,
    val currencyCode: String,
    val formattedPrice: String
) {

    /**
     * Replaces the number in formattedPrice with value rounded up to two decimals: "$4.99" with
     * 2.491 gives "$2.5".
     */
    fun formatPrice(value: Double): String {
        val priceValue = priceValue
        val formatter = DecimalFormat("#.##").apply {
            roundingMode = RoundingMode.UP
        }
        return Regex(Pattern.quote(priceValue)).replace(formattedPrice, formatter.format(value))
    }

    val currencySign: String
        get() = CURRENCY_PATTERN.matcher(formattedPrice).replaceAll("")

    /**
     * Micros to units: 4990000 gives 4.99.
     */
    val priceAmount: Double
        get() = priceAmountMicros / 1000000.0

    val priceValue: String
        get() = PRICE_PATTERN.matcher(formattedPrice).replaceAll("")
}
