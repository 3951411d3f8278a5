/*
 * A single yes-or-no check on one event, which each flavor implements with its own rule.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Decides whether an event may be logged for a flavor.
 */
interface IEventRegisteryFilter {
    fun filter(param: BigFootEvent): Boolean
}
