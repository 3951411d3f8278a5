/*
 * Property filter that accepts every key; the registry uses it when a flavor has no property
 * filter.
 */
package com.brivirel.bigfoot.logger.registery

class AllLegibleFilter : IRegisteryFilter {
    override fun filter(param: String) = true
}
