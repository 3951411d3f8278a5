/*
 * Turns one verified purchase into analytics events sent through BigFoot. track looks up the
 * purchase's product ID among the in-app and subscription entries of the verification result. It
 * logs a CheckoutCompleteEvent for whichever entry matched, preferring in-app. For a matched
 * subscription it then logs either a TrialStartedEvent or a SubscriptionPurchasedEvent. No event
 * is logged for an entry without product details.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase

import androidx.annotation.Keep
import com.brivirel.android.event.purchase.CheckoutCompleteEvent
import com.brivirel.android.event.purchase.SubscriptionPurchasedEvent
import com.brivirel.android.event.purchase.TrialStartedEvent
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import logging.Logger

@Keep
class PurchaseEventsTrackerImpl : PurchaseEventsTracker {

    @Suppress("LongMethod")
    override fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent) {
        // A null purchasesVerification, a null list or no entry with the same productId leaves the
        // match null; if several entries share that ID, firstOrNull takes the first.
        val inAppVerification = verificationResult.purchasesVerification?.inapps
            ?.firstOrNull { it.productId == purchaseEvent.productId }
        val subsVerification = verificationResult.purchasesVerification?.subscriptions
            ?.firstOrNull { it.productId == purchaseEvent.productId }

        /**
         * Checkout is only sent for a purchase found in the verification result,
         * and it is tracked before the subscription events
         */
        val checkoutVerification = inAppVerification ?: subsVerification
        // Example: if only a subscription with product details matched, checkout is logged with
        // that subscription's currency and price; if nothing matched, neither this block nor the
        // next one logs anything.
        checkoutVerification?.product?.let { product ->
            Logger.Companion.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track CheckoutCompleteEvent")
            BigFoot.logEvent(
                CheckoutCompleteEvent(
                    checkoutVerification.productId,
                    purchaseEvent.screenId,
                    purchaseEvent.source,
                    purchaseEvent.productName,
                    product.currency,
                    product.price
                )
            )
        }

        subsVerification?.product?.let { productDetails ->
            if (subsVerification.data?.isTrial == true) {
                Logger.Companion.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track TrialStartedEvent")
                BigFoot.logEvent(
                    TrialStartedEvent(
                        subsVerification.productId,
                        purchaseEvent.screenId,
                        purchaseEvent.source,
                        purchaseEvent.productName,
                        productDetails.currency,
                        productDetails.price
                    )
                )
            } else {
                Logger.Companion.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track SubscriptionPurchasedEvent")
                BigFoot.logEvent(
                    SubscriptionPurchasedEvent(
                        subsVerification.productId,
                        purchaseEvent.screenId,
                        purchaseEvent.source,
                        purchaseEvent.productName,
                        productDetails.currency,
                        productDetails.price
                    )
                )
            }
        }
    }
}
