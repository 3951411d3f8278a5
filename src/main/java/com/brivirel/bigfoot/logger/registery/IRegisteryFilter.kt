/*
 * The same yes-or-no check as the event filter, applied to one property key string.
 */
package com.brivirel.bigfoot.logger.registery

/**
 * Decides whether a property key may be logged for a flavor.
 */
interface IRegisteryFilter {
    fun filter(param: String): Boolean
}
