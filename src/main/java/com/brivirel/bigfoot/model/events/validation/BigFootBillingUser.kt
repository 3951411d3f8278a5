/*
 * Gathers a user's billing accounts into one processors map keyed by billing type, skipping empty
 * or placeholder ids, and returns null when none remain.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingUser(
    val accounts: List<BigFootBillingAccount>
) {
    fun params(): Map<String, Any>? {
        val validAccounts = accounts.filter { it.id.isNotEmpty() && it.id != KEY_UNKNOWN_ID }
        val processors: Map<String, Map<String, String?>> =
            validAccounts.associate { it.billingType to it.info() }
        return if (processors.isNotEmpty()) mapOf(KEY_PROCESSORS to processors) else null
    }

    companion object {
        private const val KEY_PROCESSORS = "processors"

        private const val KEY_UNKNOWN_ID = "unknown"
    }
}
