/*
 * Keeps one event filter and one property filter per flavor in two maps, and falls back to
 * accept-all filters for any flavor with nothing registered. The setters replace any earlier
 * filter for that flavor, and the two check methods look the flavor up and delegate to that
 * filter's filter call. The maps are plain HashMaps with no locking.
 */
package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.model.events.BigFootEvent

class PlatformsAnalyticsEventRegistery : EventRegistery {
    private val eventRegisteryFilterMap = HashMap<String, IEventRegisteryFilter>()
    private val propertyRegisteryFilterMap = HashMap<String, IRegisteryFilter>()
    private val defaultPropertyFilter: IRegisteryFilter = AllLegibleFilter()
    private val defaultEventFilter: IEventRegisteryFilter = AllLegibleEventFilter()
    override fun isEventEligible(flavor: String, event: BigFootEvent): Boolean {
        // A flavor with a registered filter uses that filter; any other flavor falls to the
        // default, which passes every event.
        return if (eventRegisteryFilterMap.containsKey(flavor)) {
            eventRegisteryFilterMap[flavor]?.filter(event) ?: false
        } else {
            defaultEventFilter.filter(event)
        }
    }

    override fun isPropertyEligible(flavor: String, propertyKey: String): Boolean {
        // For example, after setPropertyFilter("x", BlockAllFilter()), flavor "x" rejects every
        // key while flavor "y" still gets the accept-all default.
        val filter = propertyRegisteryFilterMap.getOrElse(flavor) { defaultPropertyFilter }
        return filter.filter(propertyKey)
    }

    override fun setPropertyFilter(flavor: String, filter: IRegisteryFilter) {
        propertyRegisteryFilterMap[flavor] = filter
    }

    override fun setEventFilter(flavor: String, filter: IEventRegisteryFilter) {
        eventRegisteryFilterMap[flavor] = filter
    }
}
