/*
 * Contract for per-flavor eligibility: callers register an event filter and a property filter
 * under a flavor string, then ask whether an event or property key passes that flavor's filter.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

interface EventRegistery {
    fun isEventEligible(flavor: String, event: BigFootEvent): Boolean
    fun isPropertyEligible(flavor: String, propertyKey: String): Boolean
    fun setPropertyFilter(flavor: String, filter: IRegisteryFilter)
    fun setEventFilter(flavor: String, filter: IEventRegisteryFilter)
}
