/*
 * Holds the resolved settings that BigFootConfigBuilder.build produces, with every field filled
 * in.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.config.DistributionType

data class BigFootConfig(
    var submitUrl: String,
    var appSku: String,
    var environment: Environment,
    var distributionType: DistributionType,
    var parameters: Map<String, String>,
    var eventsBatchSendingInterval: Long,
    var eventsBatchSize: Int = BigFootConfigBuilder.DEFAULT_BATCH_SIZE,
    var eventsBatchMaxSize: Int = BigFootConfigBuilder.DEFAULT_BATCH_MAX_SIZE,
    var sendPayloadWithoutEvents: Boolean
) {

    /**
     * Adds a trailing slash only when missing: "base" becomes "base/", while "base/" is returned
     * unchanged.
     */
    fun prepareUrl(): String = if (submitUrl.last() == '/') submitUrl else "$submitUrl/"
}
