/*
 * Converts values from the Google Play Billing library into this app's billing abstraction types,
 * plus the reverse for SKU type and proration mode. Integer constants from the library, such as
 * purchase states and recurrence modes, become abstract enums, and unrecognized codes fall back to
 * a default value. A purchase or history record can name several products, so each one expands
 * into a list with one abstract item per product. The offer mappers call the pricing-phase mapper,
 * and toPurchasesResult builds on the per-purchase mapper.
 */
package com.brivirel.android.billing.gp

import com.android.billingclient.api.BillingClient as BillingClients
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.verification.data.Period

/**
 * PURCHASED and PENDING map one to one; any other code, including the library's unspecified state
 * or a value added later, becomes UNSPECIFIED_STATE.
 */
fun Int.toAbstract() =
    when (this) {
        Purchase.PurchaseState.PURCHASED -> com.brivirel.android.billing.abstraction.Purchase.PurchaseState.PURCHASED
        Purchase.PurchaseState.PENDING -> com.brivirel.android.billing.abstraction.Purchase.PurchaseState.PENDING
        else -> com.brivirel.android.billing.abstraction.Purchase.PurchaseState.UNSPECIFIED_STATE
    }

fun BillingClient.SkuType.toGPString() =
    when (this) {
        BillingClient.SkuType.INAPP -> BillingClients.SkuType.INAPP
        BillingClient.SkuType.SUBS -> BillingClients.SkuType.SUBS
    }

/**
 * Only the exact INAPP string gives INAPP; any other string, even an empty or unknown one, is
 * treated as SUBS.
 */
fun String.toAbstractType() = if (this == BillingClients.SkuType.INAPP) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS

/**
 * Any ProrationMode not listed here maps to the library's unknown upgrade/downgrade policy rather
 * than failing.
 */
fun ProrationMode.toGP() =
    when (this) {
        ProrationMode.IMMEDIATE_WITHOUT_PRORATION -> BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
        ProrationMode.IMMEDIATE_WITH_TIME_PRORATION -> BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION
        ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE -> BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
        ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE -> BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE
        ProrationMode.DEFERRED -> BillingFlowParams.ProrationMode.DEFERRED
        else -> BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
    }

fun ProductDetails.SubscriptionOfferDetails.toAbstract() =
    SubscriptionProductOffer(
        offerToken,
        basePlanId,
        offerId,
        pricingPhases.pricingPhaseList.map { it.toAbstract() },
        offerTags
    )

/**
 * The billing period string is passed unchanged into Period, and the integer recurrence mode goes
 * through toAbstractMode.
 */
fun ProductDetails.PricingPhase.toAbstract() =
    SubscriptionPricingPhase(
        priceAmountMicros,
        priceCurrencyCode,
        formattedPrice,
        Period(billingPeriod),
        billingCycleCount,
        recurrenceMode.toAbstractMode()
    )

fun ProductDetails.OneTimePurchaseOfferDetails.toAbstract() =
    OneTimePurchaseOffer(
        priceAmountMicros,
        priceCurrencyCode,
        formattedPrice
    )

fun com.android.billingclient.api.BillingResult.toAbstract() = com.brivirel.android.billing.abstraction.BillingResult(responseCode, debugMessage)

/**
 * Only finite and infinite recurring codes are matched, so the library's non-recurring code and
 * any unknown code both yield NON_RECURRING.
 */
fun Int.toAbstractMode() =
    when (this) {
        ProductDetails.RecurrenceMode.FINITE_RECURRING -> SubscriptionPricingPhase.RecurrenceMode.FINITE_RECURRING
        ProductDetails.RecurrenceMode.INFINITE_RECURRING -> SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
        else -> SubscriptionPricingPhase.RecurrenceMode.NON_RECURRING
    }

/**
 * A purchase for products [a, b] yields two abstract purchases that share the token, order id and
 * time; developerPayload and subscriptionId are always null here.
 */
fun Purchase.toAbstract() =
    products.map {
        com.brivirel.android.billing.abstraction.Purchase(
            purchaseState.toAbstract(),
            it,
            purchaseToken,
            isAcknowledged,
            packageName,
            developerPayload = null,
            orderId,
            purchaseTime,
            isAutoRenewing,
            subscriptionId = null,
            originalJson
        )
    }

/**
 * Each purchase becomes a list, and flatten joins those lists, so two purchases with 2 and 1
 * products give 3 items; the response code is stored both on its own and inside the converted
 * BillingResult.
 */
fun com.android.billingclient.api.BillingResult.toPurchasesResult(purchases: List<Purchase>) =
    PurchasesResult(
        responseCode,
        toAbstract(),
        purchases.map { it.toAbstract() }.flatten()
    )


/**
 * Also produces one item per product, and unlike Purchase.toAbstract it copies the record's
 * developerPayload.
 */
fun PurchaseHistoryRecord.toAbstract() =
    products.map {
        PurchaseHistoryItem(
            sku = it,
            purchaseToken = purchaseToken,
            purchaseTime = purchaseTime,
            developerPayload = developerPayload
        )
    }
