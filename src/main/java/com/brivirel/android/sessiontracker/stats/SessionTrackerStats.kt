package com.brivirel.android.sessiontracker.stats

import io.reactivex.Single

import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.TriggerRequest

interface SessionTrackerStats {

    /**
     * Both stat getters return a Single that emits the count once.
     */
    fun daysFromBeginning(): Single<Int>

    /**
     * Return current session count
     */
    fun currentSession(): Single<Int>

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
