/*
 * Holds the character patterns OneTimePurchaseOffer uses to split prices, plus helpers that pick
 * offers: the first with an offerId, or the first without one that has exactly one pricing phase.
 */
@file:JvmName("ProductDetailsKt")

package com.brivirel.android.billing.abstraction

import java.util.regex.Pattern

internal val CURRENCY_PATTERN = Pattern.compile("[\\d., ]")
internal val PRICE_PATTERN = Pattern.compile("[^\\d., ]")
private const val DECIMAL_FORMAT = "#.##"

fun ProductDetails.firstOffer(): SubscriptionProductOffer? =
    subscriptionOffers.firstOrNull { it.offerId != null }

fun ProductDetails.firstBasePlan(): SubscriptionProductOffer? =
    subscriptionOffers.firstOrNull {
        it.pricingPhases.size == 1 && it.offerId == null
    }
