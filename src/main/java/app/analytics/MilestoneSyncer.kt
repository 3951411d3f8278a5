/*
 * Reports milestone events to the milestones API at most once per key. logEvent filters the event
 * types it handles. Then, on an IO coroutine, it builds a key from the event name and the trigger
 * source, checks the EventTracker store, sends the event and records the key. Log messages and
 * user properties are ignored.
 */
package app.analytics

import analyticsevents.CountableEvent
import analyticsevents.TrackedEvent
import analyticsevents.WrappedEvent
import app.dispatch.CoroutineDispatchers
import app.events.AccountCreatedEvent
import app.events.Purchase2
import app.events.ScreenViewEvent
import app.toolbar.KeyboardTrigger
import app.tracking.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Event
import logging.Logger
import milestones.MilestonesApiClient

class MilestoneSyncer(
	private val milestonesApiClient: MilestonesApiClient,
	private val eventStore: EventTracker,
	private val appDefaultScope: CoroutineScope,
	private val coroutineDispatchers: CoroutineDispatchers,
) : Logger.Tree() {

	override fun logEvent(event: Event) {
		// Lets through tracked events, account creation, screen views, purchases, and wrapped
		// events whose inner event is countable; any other event returns at once.
		if (event !is TrackedEvent && event !is AccountCreatedEvent && event !is ScreenViewEvent && event !is Purchase2
			&& (event !is WrappedEvent || event.event !is CountableEvent)
		) {
			return
		}

		appDefaultScope.launch(coroutineDispatchers.io) {
			try {
				val eventKey = buildEventKey(event)
				// Each milestone key is sent only once.
				if (eventStore.isEventTracked(eventKey)) return@launch
				// The key is stored only after a successful send, so a failed send leaves it
				// unmarked and the event is tried again next time.
				milestonesApiClient.sendEvent(System.currentTimeMillis(), event)
				try {
					eventStore.trackEvent(eventKey)
				} catch (e: Exception) {
					Logger.logException(e)
				}
			} catch (e: Exception) {
				Logger.logException(e)
			}
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

	override fun setUserProperty(key: String, value: String?) = Unit

	/**
	 * Appends the trigger source to the name. For example, the name purchase with a KEYBOARD
	 * trigger gives purchase_keyboard. A wrapped event uses its inner event's trigger, and a null
	 * trigger type leaves the name unchanged.
	 */
	private fun buildEventKey(event: Event): String {
		var result = event.eventName
		if (event is KeyboardTrigger) {
			val sourceName = event.triggerType?.let { sourceName(it) }
			if (sourceName != null) {
				result += "_$sourceName"
			}
		} else if (event is WrappedEvent) {
			(event.event as? KeyboardTrigger)?.let { trigger ->
				val sourceName = trigger.triggerType?.let { sourceName(it) }
				if (sourceName != null) {
					result += "_$sourceName"
				}
			}
		}
		return result
	}

	private fun sourceName(triggerType: KeyboardTrigger.TriggerType): String {
		return when (triggerType) {
			KeyboardTrigger.TriggerType.MAIN_APP -> "app"
			KeyboardTrigger.TriggerType.KEYBOARD -> "keyboard"
		}
	}
}
