/*
 * Mutable builder that collects optional settings, then fills in defaults and checks the required
 * ones when build is called. The submit url is private and is only set through api, so api must
 * run before build.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.DistributionType

class BigFootConfigBuilder {

    companion object {
        const val DEFAULT_BATCH_SIZE = 50
        const val DEFAULT_BATCH_MAX_SIZE = 100
        private const val DEFAULT_BATCHING_PERIOD = 20L
        private const val MINIMUM_BATCHING_PERIOD = 5L
    }

    private var submitUrl: String? = null

    var appSku: String? = null
    var environment = Environment.PRODUCTION
    var distributionType = DistributionType.GOOGLE
    var parameters: Map<String, String>? = null
    var eventsBatchSendingInterval: Long? = null
    var eventsBatchSize: Int? = null
    var eventsBatchMaxSize: Int? = null
    var sendPayloadWithoutEvents = false

    /**
     * A null interval falls back to 20, and anything below 5 is raised to 5: 3 gives 5, 30 stays
     * 30.
     */
    private fun defineBatchingInterval(): Long = (eventsBatchSendingInterval
        ?: DEFAULT_BATCHING_PERIOD).let {
        if (it < MINIMUM_BATCHING_PERIOD) MINIMUM_BATCHING_PERIOD else it
    }

    /**
     * Runs the block on a new api builder, then copies its submit url into this builder and
     * returns the api builder.
     */
    fun api(block: BigFootApiBuilder.() -> Unit): BigFootApiBuilder =
        BigFootApiBuilder().apply(block).apply {
            this@BigFootConfigBuilder.submitUrl = submitUrl
        }

    /**
     * Throws IllegalArgumentException if the url or sku is unset; the other null fields become
     * their defaults.
     */
    fun build() = BigFootConfig(
        submitUrl = requireNotNull(submitUrl) { "BigFoot submit url must be not null" },
        appSku = requireNotNull(appSku) { "BigFoot app sku must be not null" },
        environment = environment,
        distributionType = distributionType,
        parameters = parameters ?: emptyMap(),
        eventsBatchSendingInterval = defineBatchingInterval(),
        eventsBatchSize = eventsBatchSize ?: DEFAULT_BATCH_SIZE,
        eventsBatchMaxSize = eventsBatchMaxSize ?: DEFAULT_BATCH_MAX_SIZE,
        sendPayloadWithoutEvents = sendPayloadWithoutEvents
    )
}
