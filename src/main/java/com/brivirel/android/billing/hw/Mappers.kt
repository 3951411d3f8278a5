/*
 * Converts Huawei IAP entities into the billing abstraction's products, purchases and history
 * items, and translates product types to and from integers. Product mapping chooses subscription
 * or one-time pricing from priceType. It tests the same value that makes toAbstractType return
 * SUBS, so the offer shape and the reported type always agree.
 */
package com.brivirel.android.billing.hw

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.verification.data.Period
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.ProductInfo

/**
 * With priceType 2, the result has one subscription offer, no one-time offer and type SUBS. Any
 * other value gives an empty offer list, a one-time offer and type INAPP. In both cases there is
 * no raw platform object and the title is empty.
 */
fun ProductInfo.toAbstract(): ProductDetails {
    val isSubscription = priceType == 2
    val subscriptionOffers = mutableListOf<SubscriptionProductOffer>()
    val oneTimePurchaseOffer: OneTimePurchaseOffer?
    if (isSubscription) {
        subscriptionOffers.add(toSubscriptionOffer())
        oneTimePurchaseOffer = null
    } else {
        oneTimePurchaseOffer = toOneTimePurchaseOffer()
    }
    return ProductDetails(
        null,
        productId,
        productName,
        "",
        productDesc,
        priceType.toAbstractType(),
        subscriptionOffers,
        oneTimePurchaseOffer
    )
}

/**
 * isAcknowledged defaults to true when the caller omits it, and the last field is always null.
 */
fun InAppPurchaseData.toAbstract(isAcknowledged: Boolean = true): Purchase =
    Purchase(
        purchaseState.toAbstract(),
        productId,
        purchaseToken,
        isAcknowledged,
        packageName,
        developerPayload,
        orderID,
        purchaseTime,
        isAutoRenewing,
        subscriptionId,
        null
    )

fun InAppPurchaseData.toAbstractHistory(): PurchaseHistoryItem =
    PurchaseHistoryItem(
        productId,
        purchaseToken,
        purchaseTime,
        developerPayload
    )

fun Int.toAbstractType(): BillingClient.SkuType =
    if (this == 2) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP

/**
 * Inverse of toAbstractType for the values it produces: 2 maps to SUBS and back to 2, and 1 maps
 * to INAPP and back to 1. But 0 maps to INAPP and then to 1, because every value other than 2
 * reads as INAPP.
 */
fun BillingClient.SkuType.toHw(): Int =
    when (this) {
        BillingClient.SkuType.INAPP -> 1
        BillingClient.SkuType.SUBS -> 2
    }

fun ProductInfo.toOneTimePurchaseOffer() =
    OneTimePurchaseOffer(
        microsPrice,
        currency,
        price
    )

/**
 * Builds a single infinite-recurring pricing phase from the product's price fields, subPeriod and
 * subSpecialPeriodCycles. The three leading strings are empty and the trailing list is empty.
 */
fun ProductInfo.toSubscriptionOffer(): SubscriptionProductOffer =
    SubscriptionProductOffer(
        "",
        "",
        "",
        listOf(
            SubscriptionPricingPhase(
                microsPrice,
                currency,
                price,
                Period(subPeriod),
                subSpecialPeriodCycles,
                SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
            )
        ),
        listOf()
    )

/**
 * 0, 1 and 2 each give PURCHASED; Int.MIN_VALUE and any other value give UNSPECIFIED_STATE.
 */
fun Int.toAbstract(): Purchase.PurchaseState =
    when (this) {
        Int.MIN_VALUE -> Purchase.PurchaseState.UNSPECIFIED_STATE
        0 -> Purchase.PurchaseState.PURCHASED
        1 -> Purchase.PurchaseState.PURCHASED
        2 -> Purchase.PurchaseState.PURCHASED

        else -> Purchase.PurchaseState.UNSPECIFIED_STATE
    }
