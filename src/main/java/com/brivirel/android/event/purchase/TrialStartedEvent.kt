/*
 * Builds the trial_started analytics event, filling its parameters in the constructor under the
 * keys declared in the private companion.
 */
package com.brivirel.android.event.purchase

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A subscription trial started: the product, the screen and source of the purchase, and the store price.
 */
class TrialStartedEvent(
    productId: String,
    screenId: String?,
    source: String?,
    productName: String?,
    currency: String,
    price: Double
) : AppEvent("trial_started") {

    init {
        putNullableString(KEY_PRODUCT_ID, productId)
        putNullableString(KEY_SCREEN_ID, screenId)
        putNullableString(KEY_SOURCE, source)
        putNullableString(KEY_PRODUCT_NAME, productName)
        putNullableString(KEY_CURRENCY, currency)
        // The price is turned into text rather than left out, so a price of 0.0 is recorded as
        // "0.0".
        putNullableString(KEY_PRICE, price.toString())
    }

    private companion object {
        const val KEY_PRODUCT_ID = "product_id"
        const val KEY_SCREEN_ID = "screen_id"
        const val KEY_SOURCE = "source"
        const val KEY_PRODUCT_NAME = "product_name"
        const val KEY_CURRENCY = "currency"
        const val KEY_PRICE = "price"
    }
}
