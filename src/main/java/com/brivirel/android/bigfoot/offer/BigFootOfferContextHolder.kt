/*
 * Tracks the analytics series for one offer screen and forwards purchase, validation and screen
 * events to BigFootBillingSeries, each tagged with the same Series. The series starts with a
 * random UUID id and the OFFER type. withId, withParams and withType return the same instance, so
 * they can be chained to set it up before events are sent. purchaseStarted stores the product sku,
 * and validation reports nothing until that has happened. offerType decides whether the shown and
 * closed events are offer or reactivation events.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.toBigFootUser
import com.brivirel.android.bigfoot.toValidation
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
class BigFootOfferContextHolder {
    /**
     * Starts with a fresh random id per holder; withId replaces it with series.copy(id), so the
     * random id lasts only until then.
     */
    var series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)

    var offerType: OfferScreenType = OfferScreenType.DEFAULT

    /**
     * Set only by purchaseStarted. validation returns false while it is null, and checkResult
     * matches purchases against it.
     */
    private var productId: String? = null

    fun withId(id: String): BigFootOfferContextHolder {
        series = series.copy(id)
        return this
    }

    fun withParams(params: Map<String, String>): BigFootOfferContextHolder {
        // Each entry is put into the current series' params, so a key that is already present
        // takes the new value.
        params.forEach { series.params.put(it.key, it.value) }
        return this
    }

    fun withType(screenType: OfferScreenType): BigFootOfferContextHolder {
        offerType = screenType
        return this
    }

    /**
     * Forwards to BigFootBillingSeries with statusCode moved to the front. Unlike purchaseStarted,
     * it does not change the stored productId.
     */
    fun purchaseFailed(
        message: String?,
        screenId: String?,
        screenSource: String?,
        statusCode: Int,
        productId: String?,
        transactionId: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFootBillingSeries.purchaseFailed(
            statusCode,
            productId,
            message,
            screenId,
            screenSource,
            transactionId,
            source,
            marketingContext,
            series
        )
    }

    fun purchaseFinished(
        productId: String,
        screenId: String?,
        screenSource: String?,
        transactionId: String,
        state: PurchaseFlow.Finished.PurchaseState,
        purchaseTime: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFootBillingSeries.purchaseFinished(
            productId,
            screenId,
            screenSource,
            transactionId,
            state,
            purchaseTime,
            source,
            marketingContext,
            series
        )
    }

    fun purchaseStarted(
        product: PurchaseFlow.Started.ProductDetails,
        offerId: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        // Must run before validation, which needs this sku and matches verified purchases against
        // it.
        productId = product.sku
        BigFootBillingSeries.purchaseStarted(product, offerId, source, marketingContext, series)
    }

    fun validation(
        result: VerificationResult,
        mainSubscription: SubscriptionVerification?,
        source: String
    ): Boolean {
        // No purchase was started on this holder, so the result is ignored; false tells the caller
        // nothing was reported.
        if (productId == null) return false
        // A VALID result counts only if it contains this holder's product, while non-VALID results
        // skip the check and are still reported. Example: with productId "a" and a VALID result
        // listing only "b", this returns false.
        if (result.status == Status.VALID && !checkResult(result)) return false
        val validation = result.toValidation(mainSubscription)
        // Falls back to a user with an empty list when the verification carries no user.
        val user = result.purchasesVerification?.user?.toBigFootUser()
            ?: BigFootBillingUser(emptyList())
        BigFootBillingSeries.validation(validation, user, source, series)
        return true
    }

    private fun checkResult(result: VerificationResult): Boolean {
        // A match in either the in-app list or the subscription list is enough.
        val inapp = result.purchasesVerification?.inapps?.firstOrNull { it.productId == productId }
        val subscriptions =
            result.purchasesVerification?.subscriptions?.firstOrNull { it.productId == productId }
        return inapp != null || subscriptions != null
    }

    fun offerClosed(screenId: String, source: String) {
        // DEFAULT sends an offer event and CANCEL_SURVEY a reactivation event; any other type
        // sends nothing.
        when (offerType) {
            OfferScreenType.DEFAULT -> {
                BigFootBillingSeries.offerClosed(screenId, source, series)
            }

            OfferScreenType.CANCEL_SURVEY -> {
                BigFootBillingSeries.reactivationClosed(screenId, source, series)
            }

            else -> {}
        }
    }

    fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
        // Same type mapping as offerClosed, but here marketingContext is passed before source.
        when (offerType) {
            OfferScreenType.DEFAULT -> {
                BigFootBillingSeries.offerShown(screenId, marketingContext, source, series)
            }

            OfferScreenType.CANCEL_SURVEY -> {
                BigFootBillingSeries.reactivationShown(
                    screenId,
                    marketingContext,
                    source,
                    series
                )
            }

            else -> {}
        }
    }
}
