package com.brivirel.android.trigger

import fg.g_2
import ij.h0_2
import ij.k2_2
import ij.v0_2
import nl.a_2

/**
 * Manager for handling triggers.
 */
object InternalTriggerManager : h0_2 {

    override val coroutineContext: g_2 = v0_2.b().plus(k2_2.b(null))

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
        a_2.a.d("Internal trigger: url = $url, params = $params")
        triggerInternal(url, params)
    }
}
