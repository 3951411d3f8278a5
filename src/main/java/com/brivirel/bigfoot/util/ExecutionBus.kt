/*
 * Serialises suspending actions through a single actor coroutine on the IO dispatcher.
 */
package com.brivirel.bigfoot.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/** Runs submitted actions one at a time, in the order they were sent. */
internal class ExecutionBus(capacity: Int = 0) : CoroutineScope {

    private val executionBus: SendChannel<suspend () -> Unit> = actor(capacity = capacity) {
        // Failures are swallowed so one throwing action does not end the actor and drop later
        // ones.
        consumeEach { action -> runCatching { action() } }
    }

    /**
     * With the default capacity of 0, send suspends until the actor takes the action.
     */
    suspend fun execute(action: suspend () -> Unit) = executionBus.send(action)

    fun executeAsync(action: suspend () -> Unit) {
        // Returns at once; ordering among several async calls is not guaranteed since each sends
        // from its own coroutine.
        launch { executionBus.send(action) }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()
}
