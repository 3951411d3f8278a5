/*
 * Callback handed a VerificationResult through onVerificationResultChanged when results change.
 */
package com.brivirel.android.verification

import com.brivirel.android.verification.data.VerificationResult

interface VerificationListener {
    fun onVerificationResultChanged(verificationResult: VerificationResult)
}
