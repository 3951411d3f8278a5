/*
 * Declares one track operation that reports a purchase event together with its verification
 * result. It also holds a Stub whose track does nothing and a StubCreator that returns a new Stub,
 * typed as Any, on each call.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase

import com.brivirel.android.module.OptionalClassFactory
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.VerificationResult

interface PurchaseEventsTracker {

    class PurchaseEventsStubCreator : OptionalClassFactory.StubCreator {

        override fun createStub(): Any {
            return Stub()
        }
    }

    class Stub : PurchaseEventsTracker {
        
        override fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent) {
            // do nothing
        }
    }

    fun track(verificationResult: VerificationResult, purchaseEvent: PurchaseEvent)
}
