/*
 * Stores purchase-related events and syncs them in batches. Each accepted event is saved on an IO
 * coroutine. The first save opens a ten-second window, after which the repository is synced once
 * for everything saved so far.
 */
package app.analytics

import analyticsevents.TrackedEvent
import app.dispatch.CoroutineDispatchers
import app.events.Purchase2
import app.events.ScreenViewEvent
import app.tracking.PurchaseScreenEvent
import app.tracking.StoredEvent
import app.tracking.TrackingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Event
import logging.Logger

class ThrottledEventRecorder(
	private val eventsRepository: TrackingRepository,
	private val appDefaultScope: CoroutineScope,
	private val coroutineDispatchers: CoroutineDispatchers,
) : Logger.Tree() {

	private var inProgress = false

	override fun logEvent(event: Event) {
		if (event is ScreenViewEvent || event is Purchase2 || event is TrackedEvent) {
			// Taken before the coroutine launches, so the stored time is when the event arrived,
			// not when it was saved.
			val createdAt = System.currentTimeMillis()

			if (event is ScreenViewEvent) {
				// Screen views other than the purchase view are dropped before anything is saved.
				if (event.trackable != PurchaseScreenEvent.PURCHASE_VIEW.trackable) {
					return
				}
			}

			val storedEvent = StoredEvent(createdAt, event)
			appDefaultScope.launch(coroutineDispatchers.io) {
				eventsRepository.saveEvent(storedEvent)

				// Only one pending flush at a time; events saved meanwhile go out with it.
				if (inProgress) return@launch
				inProgress = true
				delay(10000L)
				// Cleared before the sync, so an event saved while the sync runs opens a new
				// window instead of being skipped.
				inProgress = false

				eventsRepository.sync()
			}
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

	override fun setUserProperty(key: String, value: String?) = Unit
}
