/*
 * Decides premium status from a verification result by picking one qualifying purchase, checking
 * subscriptions before in-app purchases. That single choice is computed lazily once and backs
 * every answer: premium if any purchase qualifies, subscription and trial from its type and data,
 * and product id from the chosen purchase.
 */
package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

open class DefaultVerificationResultInterpreter(verificationResult: VerificationResult) :
    VerificationResultInterpreter(verificationResult) {

    /**
     * Purchases are only searched when the overall status is VALID or CANNOT_VERIFY; any other
     * status yields null, so isPremium returns false.
     */
    private val premiumVerification by lazy {
        if (verificationResult.status == Status.VALID || verificationResult.status == Status.CANNOT_VERIFY) {
            return@lazy findPurchaseInPremiumStatus(verificationResult)
        }
        null
    }

    // Subscriptions take precedence over in-app purchases.
    private fun findPurchaseInPremiumStatus(verificationResult: VerificationResult): Verification? {
        val inAppVerification =
            verificationResult.purchasesVerification?.subscriptions?.find { isPremiumState(it) }
        if (inAppVerification != null) {
            return inAppVerification
        }
        return verificationResult.purchasesVerification?.inapps?.find { isPremiumState(it) }
    }

    /**
     * Because && binds before ||, a VALID purchase counts only when active, while a CANNOT_VERIFY
     * purchase counts even when inactive.
     */
    private fun isPremiumState(v: Verification) =
        v.validationStatus == Status.VALID && v.isActive ||
                v.validationStatus == Status.CANNOT_VERIFY

    override fun isPremium() = premiumVerification != null

    override fun isSubscription() = premiumVerification is SubscriptionVerification

    override fun isTrial() = (premiumVerification as? SubscriptionVerification)?.data?.isTrial == true

    override fun productId() = premiumVerification?.productId
}
