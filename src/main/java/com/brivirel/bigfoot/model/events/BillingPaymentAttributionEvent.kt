/*
 * Billing event named "payment_attribution" that stores its processor, active flag and transaction
 * id as strings in its data, so it gets the bf_ prefix and JSON flattening.
 */
package com.brivirel.bigfoot.model.events

class BillingPaymentAttributionEvent(
    val processor: String,
    val active: Boolean,
    val transactionId: String
) : BigFootEvent(KEY_PAYMENT_ATTRIBUTION_NAME) {

    override val type: BigFootEventType
        get() = BigFootEventType.BILLING

    companion object {
        const val KEY_PAYMENT_ATTRIBUTION_NAME = "payment_attribution"
        const val KEY_PROCESSOR = "processor"
        const val KEY_TRANSACTION_ID = "transaction_id"
        const val KEY_ACTIVE = "active"
    }

    init {
        putNullableString(KEY_PROCESSOR, processor)
        // The flag is stored as the string "true" or "false".
        putNullableString(KEY_ACTIVE, active.toString())
        putNullableString(KEY_TRANSACTION_ID, transactionId)
    }
}
