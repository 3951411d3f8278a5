package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Store details of a verified product: its billing period (empty for in-app products), its price
 * in units of the currency, and the currency code.
 */
@Keep
data class ProductDetails(
    val period: Period,
    val price: Double,
    val currency: String
)
