/*
 * Builds a purchase analytics event named after the flow, with its type fixed to PURCHASE. The
 * init block branches on the flow's subtype: a started flow copies its product parameters, while
 * finished and failed flows write product, price and period plus transaction or error details.
 * Every flow then adds its source screen and, if non-empty, a serialized marketing context.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.prepareMarketingContext
import com.brivirel.bigfoot.util.rawData

class PurchaseEvent(val flow: PurchaseFlow) : BigFootEvent(flow.name) {
    override val type: BigFootEventType = BigFootEventType.PURCHASE

    init {
        when (flow) {
            is PurchaseFlow.Started -> {
                flow.product.params().run {
                    // Each parameter value is stored via toString under its own key, written to
                    // data directly rather than through putNullableString.
                    keys().forEach { key ->
                        data.putString(key, this[key].toString())
                    }
                }
            }

            is PurchaseFlow.Finished -> {
                putNullableString(KEY_PRODUCT_ID, flow.productId)
                putNullableString(KEY_PRICE, flow.price)
                putNullableString(KEY_PERIOD, flow.period)
                putNullableString(KEY_TRANSACTION_ID, flow.transactionId)
                // The purchase state is lower-cased before it is stored.
                putNullableString(KEY_PURCHASE_STATE, flow.state.lowerCased())
            }

            is PurchaseFlow.Failed -> {
                putNullableString(KEY_PRODUCT_ID, flow.productId)
                putNullableString(KEY_PRICE, flow.price)
                putNullableString(KEY_PERIOD, flow.period)
                putNullableString(KEY_ERROR_CODE, flow.code.toString())
                putNullableString(KEY_ERROR_DESCRIPTION, flow.description)
            }
        }

        putNullableString(KEY_SCREEN_ID, flow.sourceScreen)
        // An empty context leaves the marketing key out entirely.
        if (!flow.context.isEmpty()) {
            putNullableString(KEY_MARKETING_CONTEXT, flow.context.prepareMarketingContext().rawData())
        }
    }

    companion object {
        private const val KEY_PRODUCT_ID = "product_id"
        private const val KEY_PRICE = "price"
        private const val KEY_PERIOD = "period"
        private const val KEY_TRANSACTION_ID = "transaction_id"
        private const val KEY_PURCHASE_STATE = "transaction_state"
        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_ERROR_DESCRIPTION = "error_description"
        private const val KEY_SCREEN_ID = "screen_id"
        /**
         * This is the only public key, so code outside this class can refer to it.
         */
        const val KEY_MARKETING_CONTEXT = "marketing_context"
    }
}
