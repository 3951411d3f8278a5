package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This class exposes a method for starting coroutines. Each call launches
 * the given function on the IO dispatcher in a fresh scope.
 **/
class TaskLauncher internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) {
    @Suppress("unused") // public
    constructor() : this(Dispatchers.IO, Dispatchers.Default)

    fun launch(function: suspend () -> Unit): Job {
        // Each call builds a new scope with no parent Job, so the task is not cancelled with the
        // caller; only the returned Job can cancel it.
        val scope = CoroutineScope(ioDispatcher)

        return scope.launch(ioDispatcher) {
            function()
        }
    }
}
