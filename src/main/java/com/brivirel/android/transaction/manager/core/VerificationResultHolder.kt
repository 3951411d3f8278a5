/*
 * Acts as a process-wide relay: producers hand verification results to postVerificationResult, and
 * every current subscriber of observeVerificationResult receives them.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object VerificationResultHolder {

    /**
     * A PublishSubject keeps no history, so subscribers miss results posted before they
     * subscribed.
     */
    private val verificationResultSubject: PublishSubject<VerificationResult> = PublishSubject.create<VerificationResult>()

    /**
     * Returned as Observable, so callers see only the read side.
     */
    fun observeVerificationResult(): Observable<VerificationResult> {
        return verificationResultSubject
    }

    fun postVerificationResult(verificationResult: VerificationResult) {
        verificationResultSubject.onNext(verificationResult)
    }
}
