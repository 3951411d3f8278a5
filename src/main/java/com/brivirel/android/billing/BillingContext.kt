/*
 * Screen id, source and optional extra context attached to billing calls.
 */
package com.brivirel.android.billing

data class BillingContext(
    val screenId: String,
    val source: String,
    val context: Map<String, String> = emptyMap()
)
