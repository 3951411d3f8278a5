package com.brivirel.android.sessiontracker.stats

import reactive.Observable

import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.TriggerRequest

interface SessionTrackerStats {

    /**
     * Both stat getters return an untyped Observable; consumers must know the emitted type.
     */
    fun daysFromBeginning(): Observable

    /**
     * Return current session count
     */
    fun currentSession(): Observable

    /**
     * Imports the legacy session count provided by [callback].
     */
    fun migrate(callback: MigrationCallback, throwException: Boolean = false)

    /**
     * Triggers
     */
    fun allowUnsafeTriggerRegistration()

    fun registerTriggers(triggers: List<TriggerRequest>)

    /**
     * Vararg form of the list overload; both take the same requests.
     */
    fun registerTriggers(vararg triggers: TriggerRequest)

    fun unregisterTrigger(triggerTags: List<String>)

    /**
     * Removal is by tag string rather than by request object.
     */
    fun unregisterTrigger(vararg triggerTags: String)

    fun requestCheckEvents()

    fun registerTriggerConsumer(listener: SessionTriggerConsumer)

    fun unregisterTriggerConsumer(listener: SessionTriggerConsumer)

    interface SessionTriggerConsumer {

        fun onTriggerEvent(trigger: SessionTrigger): Boolean
    }

    interface MigrationCallback {

        val legacySessionCount: Int
    }
}
