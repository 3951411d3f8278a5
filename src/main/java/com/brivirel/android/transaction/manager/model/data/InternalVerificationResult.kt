/*
 * Pairs a verification status with the server's verification result; by default the status is
 * CANNOT_VERIFY and there is no server result.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.verification.data.Status

data class InternalVerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val serverVerificationResult: ServerPurchaseVerificationResult? = null
)
