package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult
import streams.EventStream
import subjects.EventSubject

/**
 * One process-wide subject shared by all posters and observers.
 */
object VerificationResultHolder {

    private val verificationResultSubject: EventSubject<VerificationResult> = EventSubject.create<VerificationResult>()

    /**
     * Returned as EventStream, so callers see only the read side.
     */
    fun observeVerificationResult(): EventStream<VerificationResult> {
        return verificationResultSubject
    }

    fun postVerificationResult(verificationResult: VerificationResult) {
        verificationResultSubject.emit(verificationResult)
    }
}
