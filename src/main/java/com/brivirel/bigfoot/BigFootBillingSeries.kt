/*
 * Builds billing, offer-screen and reactivation-screen analytics events and reports them through
 * BigFoot. Each function wraps its arguments in an event model, appends that event to the series
 * when one is passed, then logs the result of withSource(source). The series therefore receives
 * the event before the source tag is applied, while the logged event carries it. The object keeps
 * no state of its own, so callers decide the order of calls, such as shown before closed or
 * started before finished.
 */
package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BillingValidationEvent
import com.brivirel.bigfoot.model.events.OfferFlow
import com.brivirel.bigfoot.model.events.OfferScreenEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.ReactivationScreenEvent
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.series.Series
import org.json.JSONException

object BigFootBillingSeries {

    /**
     * Only the screen id is recorded for a close; unlike offerShown, there is no marketing
     * context.
     */
    fun offerClosed(screenId: String, source: String? = null, series: Series? = null) {
        val event: BigFootEvent = OfferScreenEvent(OfferFlow.Closed(screenId))
        // The safe call makes the series optional: with a null series the event is only logged,
        // never recorded in a sequence.
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    fun offerShown(
        screenId: String,
        marketingContext: Map<String, String> = emptyMap(),
        source: String? = null,
        series: Series? = null
    ) {
        val event: BigFootEvent = OfferScreenEvent(OfferFlow.Shown(screenId, marketingContext))
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    @Throws(JSONException::class)
    fun purchaseFailed(
        errorCode: Int,
        errorDescription: String?,
        productIdentifier: String?,
        productType: String?,
        currency: String?,
        period: String? = null,
        source: String? = null,
        marketingContext: Map<String, String> = emptyMap(),
        series: Series? = null
    ) {
        // The failure event carries the error code and description together with the product id,
        // period and marketing context, and its price is set to null.
        val event: BigFootEvent = PurchaseEvent(
            PurchaseFlow.Failed(
                productId = productIdentifier,
                price = null,
                period = period,
                code = errorCode,
                description = errorDescription,
                marketingContext = marketingContext
            )
        )
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    @Throws(JSONException::class)
    fun purchaseFinished(
        productId: String,
        orderId: String?,
        purchaseToken: String?,
        transactionId: String,
        state: PurchaseFlow.Finished.PurchaseState,
        receipt: String? = null,
        source: String? = null,
        marketingContext: Map<String, String> = emptyMap(),
        series: Series? = null
    ) {
        // Finished is built from positional arguments, so this order must stay the same as the
        // constructor's parameter order or values land in the wrong fields.
        val event: BigFootEvent = PurchaseEvent(
            PurchaseFlow.Finished(
                productId,
                orderId,
                purchaseToken,
                transactionId,
                state,
                receipt,
                marketingContext
            )
        )
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    @Throws(JSONException::class)
    fun purchaseStarted(
        product: PurchaseFlow.Started.ProductDetails,
        offerId: String? = null,
        source: String? = null,
        marketingContext: Map<String, String> = emptyMap(),
        series: Series? = null
    ) {
        // The offerId argument is stored in the event's screenId field.
        val event: BigFootEvent = PurchaseEvent(
            PurchaseFlow.Started(
                product = product,
                screenId = offerId,
                marketingContext = marketingContext
            )
        )
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    fun reactivationClosed(
        screenId: String,
        source: String? = null,
        series: Series? = null
    ) {
        // Reactivation screens reuse the same OfferFlow states as offer screens; only the wrapping
        // event type, ReactivationScreenEvent, differs.
        val event: BigFootEvent = ReactivationScreenEvent(OfferFlow.Closed(screenId))
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    fun reactivationShown(
        screenId: String,
        marketingContext: Map<String, String> = emptyMap(),
        source: String? = null,
        series: Series? = null
    ) {
        val event: BigFootEvent = ReactivationScreenEvent(OfferFlow.Shown(screenId, marketingContext))
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    fun validation(
        validation: Validation,
        user: BigFootBillingUser,
        source: String? = null,
        series: Series? = null
    ) {
        // The event pairs the validation result with the billing user it belongs to.
        val event: BigFootEvent = BillingValidationEvent(validation, user)
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }
}
