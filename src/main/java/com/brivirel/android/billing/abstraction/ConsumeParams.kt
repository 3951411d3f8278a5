/*
 * Wraps the purchase token that consumeAsync is asked to consume.
 */
package com.brivirel.android.billing.abstraction

data class ConsumeParams(
    val purchaseToken: String
)
