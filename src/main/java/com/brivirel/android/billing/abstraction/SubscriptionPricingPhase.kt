package com.brivirel.android.billing.abstraction

import com.brivirel.android.verification.data.Period

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

import kotlin.math.max

/**
 * Class Represents pricing phase details for subscription.
 */
data class SubscriptionPricingPhase(
    val priceAmountMicros: Long,
    val currencyCode: String,
    val formattedPrice: String,
    val billingPeriod: Period,
    val billingCycleCount: Int,
    val recurrenceMode: RecurrenceMode
) {
    /**
     * The price in units of the currency, computed from [priceAmountMicros]
     * where 1,000,000 micro-units equal one unit of the currency.
     */
    val priceAmount: Double
        get() = priceAmountMicros / 1_000_000.0

    /**
     * Getter for the discount percent between this phase and [dstPricingPhase]
     *
     * @param dstPricingPhase SubscriptionPricingPhase instance that is used as destination for
     * discount calculation
     * @return the difference between both prices, normalized to the longer of both periods,
     * as a percentage of the higher price.
     */
    fun getDiscountPercent(dstPricingPhase: SubscriptionPricingPhase): Int {
        // Both prices are scaled to the longer period before comparing. E.g. 10.00 per 30 days
        // against 60.00 per 360 days gives 120 against 60, so 50.
        val periodInDays = max(billingPeriod.totalDays.duration, dstPricingPhase.billingPeriod.totalDays.duration)
        val sourcePhasePrice = getPriceValueForPeriod(periodInDays)
        val dstPhasePrice = dstPricingPhase.getPriceValueForPeriod(periodInDays)
        // Dividing by the higher price makes the result independent of argument order; it is
        // truncated, and two zero prices give 0.
        return if (sourcePhasePrice > dstPhasePrice) {
            ((sourcePhasePrice - dstPhasePrice) * 100 / sourcePhasePrice).toInt()
        } else {
            ((dstPhasePrice - sourcePhasePrice) * 100 / dstPhasePrice).toInt()
        }
    }

    /**
     * return price value for specific period
     *
     * @param durationInDays period in days
     * @return calculated price based on period
     */
    fun getPriceValueForPeriod(durationInDays: Int): Double {
        // Linear scaling; a zero periodInDays yields Infinity or NaN rather than throwing.
        return (priceAmount * durationInDays) / periodInDays
    }

    /**
     *  Returns [formattedPrice] with its price value replaced by [value],
     *  rounded up to two decimal places.
     */
    fun formatPrice(value: Double): String {
        val input = priceValue
        // RoundingMode.UP rounds away from zero and "#.##" drops trailing zeros: 4.991 gives "5".
        // The separator follows the default locale.
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.UP
        // Quoted so the price matches literally; every occurrence in formattedPrice is replaced.
        val pattern = Pattern.quote(input).toRegex()
        return formattedPrice.replace(pattern, df.format(value))
    }

    /**
     *  Recurrence mode that indicates how subscription recurrence is treated
     *
     */
    enum class RecurrenceMode {
        /**
         * Indicates that pricing phase bills user for every [billingPeriod]
         * and subscribes user for unlimited number of [billingPeriod]-s
         */
        INFINITE_RECURRING,

        /**
         * Indicates that pricing phase bills user for every [billingPeriod]
         * and subscribes user [billingCycleCount] times.
         *
         */
        FINITE_RECURRING,

        /**
         * Indicates that pricing phase is a one-time purchase and does not
         * bill user repeatedly.
         */
        NON_RECURRING
    }

    /**
     * Returns the currency sign of this phase's price, taken from [formattedPrice].
     */
    fun getCurrencySign(): String {
        // Whatever CURRENCY_PATTERN matches is removed; the remainder is the sign.
        return CURRENCY_PATTERN.matcher(formattedPrice).replaceAll("")
    }

    val periodInDays: Int
        get() = billingPeriod.totalDays.duration

    /**
     * Returns the price value of this phase without currency code or currency symbol,
     * e.g. `4.99`.
     *
     * @see [getCurrencySign]
     */
    val priceValue: String
        get() = PRICE_PATTERN.matcher(formattedPrice).replaceAll("")
}
