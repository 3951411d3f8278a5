/*
 * Property filter that rejects every key, so isPropertyEligible is false for any flavor it is set
 * on.
 */
package com.brivirel.bigfoot.logger.registery

class BlockAllFilter : IRegisteryFilter {
    override fun filter(param: String) = false
}
