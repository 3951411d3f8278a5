/*
 * Asks the session to report at a fixed interval, driven by a coroutine ticker on the default
 * dispatcher. start creates the ticker and a coroutine that calls session.report(true) on each
 * tick. stop cancels the ticker, which ends that coroutine's consumeEach loop. The started flag
 * turns repeated start or stop calls into no-ops.
 */
package com.brivirel.bigfoot.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class BigFootReporter(private val session: BigFootSession) {

    private val innerScope: CoroutineScope =
        CoroutineScope(Dispatchers.Default.plus(SupervisorJob()))

    private val batchingPeriod: Long
        get() = BigFootSessionManager.config.eventsBatchSendingInterval

    private var ticker: ReceiveChannel<Unit>? = null

    @Volatile
    private var started: Boolean = false

    private suspend fun update() {
        session.report(true)
    }

    fun start() {
        if (started)
            return

        started = true
        // The interval is read from config only here, so a new value applies after stop and start.
        // For example, 30 seconds gives 30000 ms for both the first delay and the period.
        val period = TimeUnit.SECONDS.toMillis(batchingPeriod)
        ticker = ticker(period, period)
        innerScope.launch {
            ticker?.consumeEach {
                update()
            }
        }
    }

    fun stop() {
        if (!started)
            return

        ticker?.cancel()
        ticker = null
        started = false
    }
}
