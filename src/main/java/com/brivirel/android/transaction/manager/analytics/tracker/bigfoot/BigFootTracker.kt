package com.brivirel.android.transaction.manager.analytics.tracker.bigfoot

import com.brivirel.android.AppContext
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.bigfoot.toBigFootUser
import com.brivirel.android.bigfoot.toValidation
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser

internal class BigFootTracker(private val verificationToTrackSelector: VerificationToTrackSelector?) {

    private val source: String = "com.brivirel.android.transaction.manager:2.58.2"

    /**
     * The preference is read on first use, not at construction.
     */
    private val preferenceProductId by lazy { BaseAnalyticsPrefs.get(AppContext.get()).productId() }


    var offerContext: BigFootOfferContextHolder? = null

    /**
     * If [offerContext] != null then passes the validation to it, otherwise sends it immediately.
     * Also stores the purposes of all verified purchases as a BigFoot property.
     */
    fun offerVerification(verification: VerificationResult) {
        // verifiedSub is null when there is no selector, when nothing is selected, or when the
        // selected verification is not a subscription.
        val verifiedSub = verificationToTrackSelector?.selectPurchaseVerification(
            productId = preferenceProductId.get(),
            verification = verification
        ) as? SubscriptionVerification

        // Each call sends the validation once, either through the offer context or directly.
        if (offerContext != null) {
            notifyOfferContext(verification, verifiedSub)
        } else {
            //send immediately
            sendValidation(verification, verifiedSub)
        }
        // Purposes from every in-app and subscription are merged, and the set drops duplicate
        // names. The property is set even when the set is empty.
        val userPurposes = mutableSetOf<String>()
        verification.purchasesVerification?.inapps?.let {
            for (verification in it) {
                userPurposes.addAll(verification.purposes.map { it.name })
            }
        }
        verification.purchasesVerification?.subscriptions?.let {
            for (verification in it) {
                userPurposes.addAll(verification.purposes.map { it.name })
            }
        }
        BigFoot.setProperty("tm_purchase_purposes", userPurposes.toTypedArray())
    }

    /**
     * Pass [verification] to the offer context; resets it when accepted, otherwise sends validation immediately.
     */
    private fun notifyOfferContext(verification: VerificationResult, verifiedSub: SubscriptionVerification?) {
        // A context that returns false or null does not drop the validation: it falls through and
        // is sent directly. Only an accepted validation clears the context.
        if (offerContext?.validation(verification, verifiedSub, source) == true) {
            //reset accepted offer context
            offerContext = null
        } else {
            //offer was not accepted by offer context
            //send immediately
            sendValidation(verification, verifiedSub)
        }
    }

    /**
     * Send validation to the BigFoot billing series.
     */
    private fun sendValidation(verification: VerificationResult, verifiedSub: SubscriptionVerification?) {
        val bigFootValidation = verification.toValidation(
            mainSubscription = verifiedSub
        )
        // Without user data, the validation is still sent with an empty user.
        val user = verification.purchasesVerification
            ?.user
            ?.toBigFootUser()
            // fall back to an empty user when verification has none
            ?: BigFootBillingUser(emptyList())
        BigFootBillingSeries.validation(bigFootValidation, user, source, null)
    }

}
