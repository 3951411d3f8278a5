/*
 * Store-neutral outcome: a numeric response code plus an optional debug message.
 */
package com.brivirel.android.billing.abstraction

data class BillingResult(
    val responseCode: Int,
    val debugMessage: String?
)
