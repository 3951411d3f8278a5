/*
 * Derives a user status string from a verified purchase result and saves it in analytics
 * preferences, together with the product id and billing type. updateStatus picks the tracked
 * verification for the stored product id. It then routes a subscription, an in-app or no
 * verification to a helper that computes the next status, often from the currently stored one.
 * init must come before updateStatus because the lazy preferences read the lateinit context.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import timber.log.Timber

/**
 * Tracks status of user into analytics preferences.
 */
@Keep
class AnalyticsPrefsTrackerImpl : AnalyticsPrefsTracker {

    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationToTrackSelector

    private val preferenceProductId by lazy {
        BaseAnalyticsPrefs.get(context).productId()
    }

    private val preferenceStatus by lazy {
        BaseAnalyticsPrefs.get(context).subscriptionStatus("Free")
    }

    private val preferenceProcessor by lazy {
        BaseAnalyticsPrefs.get(context).subscriptionProcessor("")
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    /**
     * Maps the stored status to a canceled form. Trial or Canceled Trial becomes Canceled Trial,
     * Canceled Paid and Canceled stay as they are, and anything else, such as Paid or Paid In App,
     * becomes Canceled Paid.
     */
    private fun handleExpiredState(): String {
        return when {
            preferenceStatus.get() == "Trial" ||
                    preferenceStatus.get() == "Canceled Trial" -> "Canceled Trial"
            preferenceStatus.get() == "Canceled Paid" ||
                    preferenceStatus.get() == "Canceled" -> preferenceStatus.get()
            else -> "Canceled Paid"
        }
    }

    private fun updateActiveSubscriptionStatus(verification: SubscriptionVerification): String {
        return if (verification.data?.isTrial == true) {
            "Trial"
        } else {
            "Paid"
        }
    }

    /**
     * An expired purchase turns Free or Unknown into Canceled, and for example Trial into Canceled
     * Trial.
     */
    private fun updateExpiredPurchase(): String {
        return if (preferenceStatus.get() == "Free" || preferenceStatus.get() == "Unknown") {
            "Canceled"
        } else {
            handleExpiredState()
        }
    }

    private fun updateInAppStatus(verification: InAppVerification): String {
        // CANNOT_VERIFY counts as active, so an unverifiable in-app still yields Paid In App.
        return if (verification.isActive || verification.validationStatus == Status.CANNOT_VERIFY) {
            "Paid In App"
        } else {
            updateExpiredPurchase()
        }
    }

    /**
     * With nothing tracked, Free and Unknown become Free, while a stored Paid becomes Canceled
     * Paid.
     */
    private fun updateStatusWithoutVerification(): String {
        return if (preferenceStatus.get() == "Free" || preferenceStatus.get() == "Unknown") {
            "Free"
        } else {
            handleExpiredState()
        }
    }

    private fun updateSubscriptionStatus(subscriptionVerification: SubscriptionVerification): String {
        // Uses the same active-or-unverifiable rule as in-apps, so a trial subscription gives
        // Trial and any other gives Paid.
        return if (subscriptionVerification.isActive || subscriptionVerification.validationStatus == Status.CANNOT_VERIFY) {
            updateActiveSubscriptionStatus(subscriptionVerification)
        } else {
            updateExpiredPurchase()
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun updateStatus(verificationResult: VerificationResult) {
        // Non-valid results leave all three preferences untouched.
        if (verificationResult.status != Status.VALID) {
            return
        }
        // Selection uses the previously stored product id, which the chosen verification's id then
        // overwrites.
        val verification = verificationToTrackSelector.selectPurchaseVerification(preferenceProductId.get(), verificationResult)

        var newStatus: String? = null
        // Holds the verification, or Unit when there is none, and is used only in the log lines.
        val trackedVerification: Any = verification?.also {
            preferenceProductId.set(it.productId)
            preferenceProcessor.set(it.billingType.name)

            // Any other verification type leaves newStatus null, so the stored status is kept.
            newStatus = when (it) {
                is SubscriptionVerification -> updateSubscriptionStatus(it)
                is InAppVerification -> updateInAppStatus(it)
                else -> null
            }
        } ?: run { newStatus = updateStatusWithoutVerification() }

        // Copied to a local val so the null check can smart-cast the captured var.
        val status = newStatus
        if (status != null) {
            Timber.tag("TransactionManager").d("AnalyticsPrefsTrackerImpl: save new status: $status, previous: ${preferenceStatus.get()} for verification: $trackedVerification")
            preferenceStatus.set(status)
        } else {
            Timber.tag("TransactionManager").d("AnalyticsPrefsTrackerImpl: no need to save new subscription status previous: ${preferenceStatus.get()} for verification: $trackedVerification")
        }
    }
}
