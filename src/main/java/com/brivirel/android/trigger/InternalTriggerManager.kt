package com.brivirel.android.trigger

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

/**
 * Manager for handling triggers.
 */
object InternalTriggerManager : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO.plus(SupervisorJob(null))

    /**
     * Listeners are called in the order added.
     */
    private val triggerListeners = ArrayList<ModuleTriggerListener>()

    /**
     * Trigger an action with the given URL and parameters.
     *
     * @param url The URL used as the trigger key.
     * @param params The parameters for the trigger.
     */
    private fun triggerInternal(url: String, params: Map<String, String>) {
        // A listener that throws ends the loop. Later listeners miss this trigger, and the
        // exception is swallowed.
        runCatching {
            triggerListeners.forEach { listener ->
                listener.trigger(url, params)
            }
        }
    }

    fun addListener(listener: ModuleTriggerListener) {
        // There is no duplicate check, so a listener added twice receives each trigger twice.
        triggerListeners += listener
    }

    fun trigger(url: String, params: Map<String, String>) {
        Timber.d("Internal trigger: url = $url, params = $params")
        triggerInternal(url, params)
    }
}
