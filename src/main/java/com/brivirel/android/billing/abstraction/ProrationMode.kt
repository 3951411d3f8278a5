/*
 * Store-neutral proration choices, carried in BillingFlowParams as replaceSkusProrationMode.
 */
package com.brivirel.android.billing.abstraction

enum class ProrationMode {
    IMMEDIATE_WITH_TIME_PRORATION,
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
    IMMEDIATE_AND_CHARGE_FULL_PRICE,
    IMMEDIATE_WITHOUT_PRORATION,
    DEFERRED
}
