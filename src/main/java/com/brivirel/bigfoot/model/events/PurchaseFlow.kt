/*
 * Models the three stages of a purchase (started, finished, failed) as a sealed hierarchy. The
 * base carries a fixed stage name, the optional screen the flow came from and a string map of
 * marketing context. Each subclass passes its own screenId and marketingContext up to the base,
 * and these default to null and an empty map. Started also carries full product pricing, which
 * ProductDetails.params flattens into a JSONObject under snake_case keys.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.putSafe
import org.json.JSONObject

/**
 * name is the fixed label each subclass passes in ("started", "finished" or "failed"); because the
 * class is sealed, a when over PurchaseFlow can cover exactly these three cases.
 */
sealed class PurchaseFlow(val name: String, val sourceScreen: String?, val context: Map<String, String>) {

    data class Started(
        val product: ProductDetails,
        val screenId: String? = null,
        val marketingContext: Map<String, String> = emptyMap()
    ) : PurchaseFlow("started", screenId, marketingContext) {

        /**
         * Terms of an introductory offer; cycles is a non-null Int, while period may be null.
         */
        data class IntroductoryInfo(
            val price: String,
            val period: String?,
            val cycles: Int
        )

        data class ProductDetails(
            val sku: String,
            val period: String?,
            val priceAmountMicros: Long,
            val priceCurrencyCode: String,
            val price: String,
            val priceLocale: String,
            val originalPriceAmountMicros: Long,
            val freeTrialPeriod: String?,
            val introductoryInfo: IntroductoryInfo
        ) {
            /**
             * Builds a new JSONObject on every call. Required fields go through put, while period,
             * freeTrialPeriod and all three introductory fields go through putSafe.
             */
            fun params(): JSONObject = JSONObject().apply {
                put(KEY_PRODUCT_ID, sku)
                putSafe(KEY_PERIOD, period)
                put(KEY_PRICE_AMOUNT_MICROS, priceAmountMicros)
                put(KEY_PRICE_CURRENCY_CODE, priceCurrencyCode)
                put(KEY_PRICE, price)
                put(KEY_PRICE_LOCALE, priceLocale)
                put(KEY_ORIGINAL_PRICE_AMOUNT_MICROS, originalPriceAmountMicros)
                putSafe(KEY_FREE_TRIAL_PERIOD, freeTrialPeriod)
                putSafe(KEY_INTRO_PRICE, introductoryInfo.price)
                putSafe(KEY_INTRO_PERIOD, introductoryInfo.period)
                putSafe(KEY_INTRO_CYCLES, introductoryInfo.cycles)
            }

            /**
             * The keys are private, so the JSON field names that params emits can change only
             * here.
             */
            companion object {
                private const val KEY_PRODUCT_ID = "product_id"
                private const val KEY_PERIOD = "period"
                private const val KEY_PRICE_AMOUNT_MICROS = "price_amount_micros"
                private const val KEY_PRICE_CURRENCY_CODE = "price_currency_code"
                private const val KEY_PRICE = "price"
                private const val KEY_PRICE_LOCALE = "price_locale"
                private const val KEY_ORIGINAL_PRICE_AMOUNT_MICROS =
                    "original_price_amount_micros"
                private const val KEY_FREE_TRIAL_PERIOD = "free_trial_period"
                private const val KEY_INTRO_PRICE = "introductory_price"
                private const val KEY_INTRO_PERIOD = "introductory_price_period"
                private const val KEY_INTRO_CYCLES = "introductory_price_cycles"
            }
        }

    }

    /**
     * Unlike Failed, both productId and transactionId are required here, while price and period
     * stay optional.
     */
    data class Finished(
        val productId: String,
        val price: String?,
        val period: String?,
        val transactionId: String,
        val state: PurchaseState,
        val screenId: String? = null,
        val marketingContext: Map<String, String> = emptyMap()
    ) : PurchaseFlow("finished", screenId, marketingContext) {

        /**
         * Result of a completed purchase flow. A purchase that did not complete is reported
         * through Failed, not through this enum.
         */
        enum class PurchaseState {
            UNSPECIFIED_STATE,
            PURCHASED,
            PENDING;
        }
    }

    /**
     * productId is nullable here, unlike Started and Finished, so a failure can be reported
     * without a product. code is an integer failure code and description is optional text.
     */
    data class Failed(
        val productId: String?,
        val price: String?,
        val period: String?,
        val code: Int,
        val description: String?,
        val screenId: String? = null,
        val marketingContext: Map<String, String> = emptyMap()
    ) : PurchaseFlow("failed", screenId, marketingContext)

}
