/*
 * Holds the payment system, API key and subscription ids that AuthInfo parses.
 */
package com.brivirel.android.transaction.manager.util

class WebPurchases(
    val system: String,
    val apiKey: String,
    val purchases: List<String>
)
