/*
 * Exposes the standard dispatchers through getters, so each read returns whatever Dispatchers
 * holds at that moment.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app's classes are handed (through injection) instead of reading
 * Dispatchers directly: main for UI work, io for blocking I/O, default and background for
 * computation and other work off the main thread.
 */
class CoroutineDispatchers {
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default
    /**
     * background is the same Default dispatcher, so both share one thread pool.
     */
    val background: CoroutineDispatcher get() = Dispatchers.Default
}
