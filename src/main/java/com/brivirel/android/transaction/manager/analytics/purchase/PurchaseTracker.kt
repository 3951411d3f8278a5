/*
 * Holds one purchase event in Prefs until a verification result confirms it, then passes the event
 * and result to the purchase events tracker. onItemPurchased stores the event, and the init block
 * subscribes to verification results. Each result is checked against whatever event is stored. The
 * event is cleared and tracked only when the checks pass, so a rejected result leaves it waiting
 * for a later one.
 */
package com.brivirel.android.transaction.manager.analytics.purchase

import android.annotation.SuppressLint
import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTracker
import com.brivirel.android.transaction.manager.core.VerificationResultHolder
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@SuppressLint("CheckResult")
internal class PurchaseTracker(private val prefs: Prefs) {

    private val purchaseEventsTracker: PurchaseEventsTracker =
        OptionalClassFactory()
            .dependsOnModule(Module.Analytics)
            .implementationClass("com.brivirel.android.transaction.manager.analytics.tracker.purchase.PurchaseEventsTrackerImpl")
            .stubCreator(PurchaseEventsTracker.PurchaseEventsStubCreator())
            .create() as PurchaseEventsTracker

    /**
     * Results are handled on the main thread, so reading and clearing the stored event in
     * onVerificationResultChanged happens on a single thread.
     */
    init {
        VerificationResultHolder.observeVerificationResult()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: VerificationResult -> onVerificationResultChanged(result) }
    }

    /**
     * Checks saved [PurchaseEvent] and [VerificationResult]
     * If result is not verified => returns false
     * If saved product id is not equal to verified product ids => returns false
     * If neither in-app nor subscription verification status is valid => returns false
     * When all checks passed => returns true
     */
    private fun checkVerificationResult(
        event: PurchaseEvent,
        result: VerificationResult
    ): Boolean {

        if (result.status != Status.VALID) {
            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: cant verify purchase")
            return false
        }

        val inapp = result.purchasesVerification
            ?.inapps
            ?.firstOrNull { it.productId == event.productId }

        val subscription = result.purchasesVerification
            ?.subscriptions
            ?.firstOrNull { it.productId == event.productId }

        // When purchasesVerification is null, this check is skipped. Both matches are then null,
        // so the next check still returns false.
        if (
            result.purchasesVerification != null &&
            inapp == null &&
            subscription == null
        ) {
            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: saved product id is not equal to verified product ids")
            return false
        }

        // Passes if either match is VALID. For example, an in-app marked INVALID with a
        // subscription marked VALID for the same productId returns true.
        if (inapp?.validationStatus != Status.VALID &&
            subscription?.validationStatus != Status.VALID
        ) {

            Timber.tag("TransactionManager").d("Tracking of purchase events is canceled: verification status is not valid")
            return false
        }

        return true
    }

    private fun onVerificationResultChanged(result: VerificationResult) {
        prefs.nonTrackedPurchaseEvent.also { event ->
            if (event != null && checkVerificationResult(event, result)) {
                // The event is cleared before tracking, so a later verification result cannot
                // track the same event again.
                prefs.nonTrackedPurchaseEvent = null
                purchaseEventsTracker.track(result, event)
            }
        }
    }

    fun onItemPurchased(event: PurchaseEvent) {
        Timber.tag("TransactionManager").d("Prepare to track purchase events: screenId = ${event.screenId}, source = ${event.source}")
        // Replaces any earlier event that has not yet been tracked.
        prefs.nonTrackedPurchaseEvent = event
    }
}
