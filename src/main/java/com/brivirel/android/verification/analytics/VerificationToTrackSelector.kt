/*
 * Single-method contract: from a verification result and an optional product id, pick one
 * verification or return null.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

/**
 * Chooses the purchase verification that the analytics trackers report.
 */
interface VerificationToTrackSelector {

    fun selectPurchaseVerification(productId: String?, verification: VerificationResult): Verification?
}
