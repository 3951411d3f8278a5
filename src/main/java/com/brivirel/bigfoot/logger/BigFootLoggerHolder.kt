/*
 * Fans out properties and events to a set of loggers. RegisteryAppEventLogger instances only get
 * what the per-flavor registery allows, and may skip unchanged properties. Other loggers receive
 * everything unfiltered.
 */
package com.brivirel.bigfoot.logger

import com.brivirel.android.AppContext
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.IRegisteryFilter
import com.brivirel.bigfoot.logger.registery.PlatformsAnalyticsEventRegistery
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.logger.registery.persist.PropertyStateHolder
import com.brivirel.bigfoot.model.events.BigFootEvent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * All logging functions provided by this class
 */
class BigFootLoggerHolder : BigFootLogger {

    /**
     * A copy-on-write set lets addLogger run while a forEach is in progress, since iteration works
     * on a snapshot. An equal logger added twice is kept once.
     */
    private val loggers = CopyOnWriteArraySet<BigFootLogger>()

    private val eventRegistery = PlatformsAnalyticsEventRegistery()

    private var interceptor:BigFootEventInterceptor? = null

    /**
     * Tracks property values per flavor so that repeated identical values can be skipped.
     */
    private val propertyStateHolder = PropertyStateHolder(AppContext.app)

    /**
     * BigFootMainLogger is always present, so session storage receives every property and event.
     */
    init {
        loggers.add(BigFootMainLogger())
    }

    /**
     * Adds a logger for logging events and properties
     */
    fun addLogger(logger: BigFootLogger) {
        loggers.add(logger)
    }

    /**
     * Only one interceptor is held, so a new call replaces the previous one, and passing null
     * removes it.
     */
    fun registerInterceptor(interceptor:BigFootEventInterceptor?){
        this.interceptor=interceptor
    }

    override fun setContextProperty(key: String, value: String) {
        loggers.forEach {
            it.setContextProperty(key, value)
        }
    }

    override fun setProperty(key: String, value: Any) {
        loggers.forEach { logger ->
            if (logger is RegisteryAppEventLogger) {
                val dstFlavor = logger.provideRegisteryFlavor()
                // The change check runs first and only when the logger sets checkPropertyUpdate.
                // For example, a repeated key and value that needUpdate reports as current is
                // skipped before eligibility is even checked.
                if (logger.checkPropertyUpdate && !propertyStateHolder.needUpdate(dstFlavor, key, value)  ) {
                    return@forEach
                }

                // A property key not allowed for this logger's flavor is dropped for that logger
                // only, and the loop continues with the others.
                if (!eventRegistery.isPropertyEligible(logger.provideRegisteryFlavor(),key)){
                    return@forEach
                }

                logger.setProperty(key, value)
            } else {

                logger.setProperty(key, value)
            }
        }
    }

    /**
     * Track events
     */
    override fun event(event: BigFootEvent) {
        // The interceptor sees every event, including ones that no registery logger will accept.
        interceptor?.intercept(event)
        loggers.forEach { logger ->
            if (logger is RegisteryAppEventLogger) {
                if (eventRegistery.isEventEligible(logger.provideRegisteryFlavor(), event)) {
                    logger.event(event)
                }
            } else {
                logger.event(event)
            }
        }
    }

    /**
     * Update Event registery flavor which is already exists or add new flavor
     */
    fun updateEventRegistery(flavour: String, filter: IEventRegisteryFilter) {
        // Replaces the event filter for an existing flavor or adds one for a new flavor.
        eventRegistery.setEventFilter(flavour, filter)
    }

    /**
     * Update Property registery flavor which is already exists or add new flavor
     */
    fun updatePropertyRegistery(flavour: String, filter: IRegisteryFilter) {
        // Filters set here decide which property keys setProperty forwards to loggers of that
        // flavor.
        eventRegistery.setPropertyFilter(flavour, filter)
    }


}
