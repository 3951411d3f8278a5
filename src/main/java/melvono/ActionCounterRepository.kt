/*
 * Keeps a count per event name. count starts a coroutine in the given scope, which reads the row
 * and writes it back while holding one mutex.
 */
package melvono

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Event

/** Counts the actions taken, one row per event name in counted_actions. */
class ActionCounterRepository(
    private val dao: CountedActionDao,
    private val appScope: CoroutineScope,
) {

    /** Read and write of a count go together, so two events of one name both count. */
    private val mutex = Mutex()

    /** Adds one to the count of [event]'s name, in the background. */
    fun count(event: Event) {
        appScope.launch {
            mutex.withLock {
                val counted = dao.findByEventIdentifier(event.eventName)
                // An existing row keeps its uid, so the REPLACE insert overwrites it. A new row
                // goes in with uid 0 and a count of 1.
                dao.insert(counted?.copy(count = counted.count + 1) ?: CountedAction(0, event.eventName, 1))
            }
        }
    }
}
