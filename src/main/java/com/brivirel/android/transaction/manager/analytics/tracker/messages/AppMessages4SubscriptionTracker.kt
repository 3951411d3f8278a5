package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.VerificationResult

/**
 * Tracks subscription state of user for app messages.
 */
interface AppMessages4SubscriptionTracker {

    /**
     * Initializes dependencies
     */
    fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector)

    /**
     * Signals that subscription state is ready
     */
    fun ready()

    /**
     * Tracks user status
     *
     * @param verificationResult for check subscription or not
     */
    fun update(verificationResult: VerificationResult)

    /**
     * No-op implementation: every call is ignored and nothing is tracked, so callers can use the
     * interface without checking whether a real tracker exists.
     */
    class Stub : AppMessages4SubscriptionTracker {

        override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
            // do nothing
        }

        override fun ready() {
            // do nothing
        }

        override fun update(verificationResult: VerificationResult) {
            // do nothing
        }
    }

    /**
     * Supplies the no-op Stub through OptionalClassFactory; each createStub call returns a new
     * instance.
     */
    class AppMessages4SubscriptionTrackerStubCreator : OptionalClassFactory.StubCreator {

        override fun createStub(): Any = Stub()
    }
}
