/*
 * Holds an overall verification status and optional purchase details; with no arguments it means
 * cannot-verify with no purchases.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class VerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val purchasesVerification: PurchasesVerification? = null
)
