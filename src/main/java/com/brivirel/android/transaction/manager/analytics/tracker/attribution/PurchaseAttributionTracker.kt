/*
 * Sends one purchase attribution event per payment processor to BigFoot and Adjust, based on
 * verified premium purchases. trackPurchaseAttribution runs subscriptions and then in-apps through
 * processAndTrack. That method filters, groups by processor and uses the last verification in each
 * group. Prefs records each processor once it is tracked, so a processor tracked from
 * subscriptions is skipped for in-apps and on every later call.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.attribution

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.BillingPaymentAttributionEvent
import com.brivirel.bigfoot.model.events.withSource

class PurchaseAttributionTracker(
    private val adjustPurchaseAttributionToken: String?,
    private val trackableProcessors: List<String>,
    private val prefs: Prefs,
) {

    private val source: String = "com.brivirel.android.transaction.manager:2.58.2"


    private fun processAndTrack(verifications: List<Verification>) {
        // Keeps verifications whose processor exactly matches an entry in trackableProcessors,
        // that carry a purpose named "premium", and whose processor Prefs has not yet recorded.
        val verifiedAndTrackableVerifications = verifications
            .filter { verification ->
                trackableProcessors.contains(verification.paymentProcessor) &&
                    verification.purposes.any { it.name == "premium" } &&
                    !prefs.paymentProcessorTracked(verification.paymentProcessor)
            }

        val premiumVerifications = verifiedAndTrackableVerifications.groupBy { it.paymentProcessor }

        premiumVerifications.forEach { (processor, processorVerifications) ->
            val lastVerification = processorVerifications.lastOrNull()
            // Groups whose last verification has no orderId are neither sent nor recorded, so the
            // same processor is tried again on the next call.
            if (lastVerification?.data?.orderId != null) {
                //track billing attribution
                trackBigFoot(
                    processor = processor,
                    active = lastVerification.isActive,
                    transactionId = lastVerification.data?.orderId ?: "",
                )
                trackAdjust(
                    processor = processor,
                    active = lastVerification.isActive,
                    transactionId = lastVerification.data?.orderId ?: "",
                )
                // Recorded only after both sends, and only here, which keeps each processor to one
                // attribution event.
                prefs.trackPaymentProcessor(processor)
            }
        }

    }

    private fun trackAdjust(processor: String, active: Boolean, transactionId: String) {
        // Without a token only the Adjust event is skipped. The BigFoot event is still sent and
        // the processor is still recorded, so Adjust never receives this purchase later.
        val adjustToken = adjustPurchaseAttributionToken ?: return
        val sdkPurchaseAttributionEvent = AdjustEvent(adjustToken)
        sdkPurchaseAttributionEvent.addCallbackParameter("processor", processor)
        sdkPurchaseAttributionEvent.addCallbackParameter("active", active.toString())
        sdkPurchaseAttributionEvent.addCallbackParameter("transaction_id", transactionId)
        Adjust.trackEvent(sdkPurchaseAttributionEvent)
    }

    private fun trackBigFoot(processor: String, active: Boolean, transactionId: String) {
        val billingAttributionEvent = BillingPaymentAttributionEvent(
            processor = processor,
            active = active,
            transactionId = transactionId,
        ).withSource(source = source)
        BigFoot.logEvent(billingAttributionEvent)
    }

    fun trackPurchaseAttribution(
        verification: VerificationResult,
    ) {
        processAndTrack(
            verifications = verification.purchasesVerification?.subscriptions ?: listOf()
        )
        processAndTrack(
            verifications = verification.purchasesVerification?.inapps ?: listOf()
        )
    }

    companion object {
        val defaultProcessors = listOf("google", "braintree", "stripe")
    }
}
