/*
 * Event filter that accepts every event; the registry uses it when a flavor has no event filter
 * set.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

class AllLegibleEventFilter : IEventRegisteryFilter {
    override fun filter(param: BigFootEvent) = true
}
