/*
 * Forwards every event that is a CountableEvent to the repository's count method; plain log
 * messages and user properties are ignored by this Logger.Tree.
 */
package app.analytics

import analyticsevents.CountableEvent
import melvono.ActionCounterRepository
import logging.Event
import logging.Logger

class ActionCounterListener(
	private val actionCounterRepository: ActionCounterRepository,
) : Logger.Tree() {

	override fun logEvent(event: Event) {
		if (event is CountableEvent) {
			actionCounterRepository.count(event)
		}
	}

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit

	override fun setUserProperty(key: String, value: String?) = Unit
}
