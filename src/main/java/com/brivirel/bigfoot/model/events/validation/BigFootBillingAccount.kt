/*
 * Turns one billing account into maps: info gives its id and nullable source app under fixed keys,
 * and params nests that map under the billing type.
 */
package com.brivirel.bigfoot.model.events.validation

data class BigFootBillingAccount constructor(
    val id: String,
    val billingType: String,
    val sourceApp: String?
) {
    fun info(): Map<String, String?> = mapOf(
        KEY_ID to id,
        KEY_SOURCE_APP to sourceApp
    )

    fun params(): Map<String, Any> {
        val accountInfo = info()
        return mapOf(billingType to accountInfo)
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_SOURCE_APP = "source_app"
    }
}
