package com.brivirel.android.transaction.manager.analytics.tracker.preferences

import android.content.Context
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.VerificationResult

/**
 * Tracks status of user into analytics preferences.
 */
interface AnalyticsPrefsTracker {

    /**
     * Initializes dependencies
     */
    fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector)

    /**
     * Tracks subscription status into analytics preferences.
     *
     * @param verificationResult result of purchases verification
     */
    fun updateStatus(verificationResult: VerificationResult)

    /**
     * No-op implementation: calls are ignored and the analytics preferences are never written.
     */
    class Stub : AnalyticsPrefsTracker {

        override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
            // do nothing
        }

        override fun updateStatus(verificationResult: VerificationResult) {
            // do nothing
        }
    }

    /**
     * Supplies the no-op Stub through OptionalClassFactory; each call creates a fresh Stub.
     */
    class AnalyticsPrefsTrackerStubCreator : OptionalClassFactory.StubCreator {

        override fun createStub(): Any = Stub()
    }
}
