/*
 * Defines the premium, subscription, trial and product-id questions that concrete interpreters
 * answer from the verification result they hold.
 */
package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.VerificationResult

abstract class VerificationResultInterpreter(val verificationResult: VerificationResult) {

    abstract fun isPremium(): Boolean

    abstract fun isSubscription(): Boolean

    abstract fun isTrial(): Boolean

    abstract fun productId(): String?
}
