/*
 * Turns the session tracker's integer event stream into lifecycle states. Each read of state
 * builds a new flow from the tracker singleton. Collecting that flow translates each code and
 * drops consecutive repeats.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class DefaultBigFootLifecycle : BigFootLifecycle {

    override val state: Flow<BigFootLifecycle.State?>
        get() {
            val events: Flow<Int> = SessionTracker.getInstance().asFlow()
            // Maps session tracker event codes to lifecycle states
            return object : Flow<BigFootLifecycle.State?> {
                override suspend fun collect(collector: FlowCollector<BigFootLifecycle.State?>) {
                    events.collect(object : FlowCollector<Int> {
                        override suspend fun emit(value: Int) {
                            // Codes 101, 200 and 202 map to STARTED, MAY_STOP and STOPPED, and any
                            // other code emits null. Because repeats are dropped, a run of
                            // unmapped codes yields a single null.
                            collector.emit(
                                when (value) {
                                    101 -> BigFootLifecycle.State.STARTED
                                    200 -> BigFootLifecycle.State.MAY_STOP
                                    202 -> BigFootLifecycle.State.STOPPED
                                    else -> null
                                }
                            )
                        }
                    })
                }
            }.distinctUntilChanged()
        }
}
