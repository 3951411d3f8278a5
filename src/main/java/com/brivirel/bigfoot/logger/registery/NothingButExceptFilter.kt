/*
 * Property filter that accepts only the keys given to its constructor.
 */
package com.brivirel.bigfoot.logger.registery

class NothingButExceptFilter(vararg exceptions: String) : IRegisteryFilter {
    private val exceptions = HashSet<String>()

    init {
        this.exceptions.addAll(exceptions)
    }

    override fun filter(param: String): Boolean {
        // Matching is exact and case-sensitive; repeated arguments collapse in the set, and no
        // arguments means every key is rejected.
        return exceptions.contains(param)
    }
}
