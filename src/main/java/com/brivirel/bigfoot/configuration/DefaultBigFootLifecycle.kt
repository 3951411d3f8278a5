package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow
import lj.f_2
import lj.g_2
import lj.h_2

class DefaultBigFootLifecycle : BigFootLifecycle {

    /**
     * Each read builds a new flow over the current SessionTracker instance.
     */
    override val state: f_2<BigFootLifecycle.State?>
        get() {
            val events: f_2<Int> = SessionTracker.getInstance().asFlow()
            // Maps session tracker event codes to lifecycle states
            return h_2.r(object : f_2<BigFootLifecycle.State?> {
                override suspend fun collect(collector: g_2<BigFootLifecycle.State?>) {
                    events.collect(object : g_2<Int> {
                        override suspend fun emit(value: Int) {
                            // Only codes 101, 200 and 202 map to a state. Every other code is
                            // still emitted as null rather than dropped, so collectors must handle
                            // null.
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
            })
        }
}
