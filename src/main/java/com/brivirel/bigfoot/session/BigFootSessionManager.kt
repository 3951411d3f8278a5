/*
 * Holds the global config and the one current session, and turns property, context and other
 * events into calls on that session. init must run first: it sets config, creates a session and
 * emits a ChangePropertyEvent for each configured parameter. Every event passes through
 * processEventInternal. SESSION-type events start or stop the session there, and all other types
 * go to session.event. Until init runs, session is null and events are dropped without error.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.ChangeContextEvent
import com.brivirel.bigfoot.model.events.ChangePropertyEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.withSource

internal object BigFootSessionManager {

    /**
     * Current configuration
     */
    lateinit var config: BigFootConfig

    /**
     * Current session
     */

    var session: BigFootSession? = null
        private set

    var muted: Boolean = false

    /**
     * Initializes session manager.
     */
    fun init(config: BigFootConfig) {
        this.config = config
        // Each init call creates a fresh session and replaces the reference.
        session = BigFootSession()
        defineProperties(config.parameters)
    }

    /**
     * Updates configuration.
     */
    fun update(config: BigFootConfig) {
        // Only config is swapped; the session and the reporter's running interval stay as they
        // are.
        this.config = config
    }

    /**
     * Defines and reports user properties
     */
    private fun defineProperties(input: Map<String, String>) {
        input.forEach { (key, value) ->
            val event = ChangePropertyEvent(key, value).withSource(source)
            processEventInternal(event)
        }
    }

    /**
     * Sets user property.
     */
    fun setProperty(key: String, value: Any) {
        val event = ChangePropertyEvent(key, value).withSource(source)
        processEventInternal(event)
    }

    /**
     * Sets context.
     */
    fun setContext(key: String, value: String) {
        val event = ChangeContextEvent(key, value).withSource(source)
        processEventInternal(event)
    }

    /**
     * Sends new event to current session.
     */
    fun event(event: BigFootEvent) = processEventInternal(event)
    /**
     * Handles session events itself and passes all other events to current session.
     */
    private fun processEventInternal(event: BigFootEvent) {
        // A SESSION-type event that is not a SessionEvent is dropped in processSessionEvent, not
        // forwarded.
        if (event.type === BigFootEventType.SESSION) {
            processSessionEvent(event)
        } else {
            session?.event(event)
        }
    }

    /**
     * Process [SessionEvent].
     */
    private fun processSessionEvent(event: BigFootEvent) {
        val sessionEvent = event as? SessionEvent ?: return
        // Only the Start and Finish flows act, and each passes the event as a one-element list.
        // Other flows are ignored.
        when (sessionEvent.flow) {
            is SessionFlow.Start -> session?.start(listOf(sessionEvent))
            is SessionFlow.Finish -> session?.stop(listOf(sessionEvent))
            else -> {}
        }
    }

    /**
     * Tells session it might stop
     */
    internal fun sessionMayStop() {
        session?.mayStop()
    }

    /**
     * withSource applies this tag to events built here. Events passed to event() are forwarded
     * without it being applied.
     */
    internal const val source = "com.brivirel.bigfoot:2.58.2"
}
