/*
 * Forwards verified purchase results to the Am4 handlers. On a valid result it picks the tracked
 * verification for the stored product id and hands it to Am4SubscriptionHandler, then sends the
 * names of active purposes to Am4PurposesHandler. init must run before update, because the context
 * and the selector are lateinit and the product-id preference is built lazily from the context.
 * Every update ends by calling ready, and a volatile flag keeps repeated ready calls from reaching
 * the handler again.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import androidx.annotation.Keep
import com.brivirel.am4.configuration.Am4PurposesHandler
import com.brivirel.am4.configuration.Am4SubscriptionHandler
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

/**
 * Tracks subscription status
 */
@Keep
class AppMessages4SubscriptionTrackerImpl : AppMessages4SubscriptionTracker {

    /**
     * Set on the first ready call so that later calls return early.
     */
    @Volatile
    private var isReadyPropagated = false
    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationToTrackSelector

    /**
     * Built on first access, so it throws if init has not yet set the context.
     */
    private val preferenceProductId by lazy {
        BaseAnalyticsPrefs.get(context).productId()
    }

    private fun handlePurposes(result: VerificationResult) {
        val subscriptions = result.purchasesVerification?.subscriptions
        val inApps = result.purchasesVerification?.inapps
        val summary = mutableListOf<Verification>()

        // A missing purchasesVerification adds nothing, so the handler then gets an empty list.
        subscriptions?.let { summary.addAll(it) }
        inApps?.let { summary.addAll(it) }

        // distinct names of purposes of valid, active purchases
        val purposes = summary.asSequence()
            .filter { it.validationStatus == Status.VALID }
            .filter { it.isActive }
            .map { it.purposes }
            .flatten()
            .map { it.name }
            .distinct()
            .toList()

        Am4PurposesHandler.handle(purposes)
    }

    private fun handleSubscription(result: VerificationResult) {
        // The stored product id steers which purchase the selector returns.
        val verification = verificationToTrackSelector.selectPurchaseVerification(preferenceProductId.get(), result)

        // An in-app or null selection reaches the handler as null.
        Am4SubscriptionHandler.handle(verification as? SubscriptionVerification)
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    override fun ready() {
        if (isReadyPropagated) return
        isReadyPropagated = true

        Am4SubscriptionHandler.ready()
    }

    override fun update(verificationResult: VerificationResult) {
        // Results that are not valid skip both handlers but still trigger ready.
        if (verificationResult.status == Status.VALID) {
            handleSubscription(verificationResult)
            handlePurposes(verificationResult)
        }
        ready()
    }
}
