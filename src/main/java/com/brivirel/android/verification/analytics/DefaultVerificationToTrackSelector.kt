/*
 * Picks which purchase verification to track. Subscriptions are tried before in-app purchases.
 * Each list is sorted newest buyTime first by VerificationComparator, and the first entry whose
 * status is VALID or CANNOT_VERIFY wins.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

open class DefaultVerificationToTrackSelector : VerificationToTrackSelector {

    class VerificationComparator : Comparator<Verification> {

        /**
         * Orders by descending buyTime: for buy times 100 and 300 it returns 1, so the 300 entry
         * sorts first. Missing data on either side counts as equal, and sortedWith keeps equal
         * entries in their input order.
         */
        override fun compare(first: Verification, second: Verification): Int {
            val firstData = first.data
            val secondData = second.data
            return if (firstData == null || secondData == null || firstData.buyTime == secondData.buyTime) {
                0
            } else if (firstData.buyTime < secondData.buyTime) {
                1
            } else {
                -1
            }
        }
    }

    /**
     * Returns null when purchasesVerification is null or no entry in either list qualifies.
     */
    private fun findFirstValidVerification(verificationResult: VerificationResult): Verification? {
        val purchaseVerification = verificationResult.purchasesVerification
        val validSubscription = purchaseVerification?.subscriptions?.sortedWith(VerificationComparator())?.firstOrNull {
            it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
        }
        if (validSubscription != null) {
            return validSubscription
        }
        val validInapp = purchaseVerification?.inapps?.sortedWith(VerificationComparator())?.firstOrNull {
            it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
        }
        return validInapp
    }

    /**
     * previousProductId is not read; the choice depends only on verificationResult.
     */
    override fun selectPurchaseVerification(previousProductId: String?, verificationResult: VerificationResult): Verification? {
        return findFirstValidVerification(verificationResult)
    }
}
