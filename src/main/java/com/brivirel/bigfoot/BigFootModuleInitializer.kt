/*
 * Connects BigFoot to the platform's module system. initModule reads the BigFoot section of the
 * shared Config, builds a BigFoot configuration from it and starts BigFoot with the application.
 * setLdTrackId reports an experiment assignment as a BigFoot event. The environment is chosen from
 * the platform's debug flag. When the BigFoot section is absent, BigFoot is not initialized and
 * the absence is reported through the module logger instead.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.bigfoot.configuration.Environment
import com.brivirel.bigfoot.configuration.config
import com.brivirel.bigfoot.model.events.ExperimentEvent
import com.brivirel.bigfoot.model.events.ExperimentSource
import com.brivirel.bigfoot.model.events.withSource

@Keep
class BigFootModuleInitializer : ModuleInitializer, BigFootApi {

    /**
     * The getter reads the provider each time it is accessed, so the value is never cached.
     */
    private val isDebug: Boolean
        get() = PlatformsSdk.infrastructureConfigProvider.isDebug

    override fun initModule(app: Application, config: Config) {
        val moduleConfig = config.bigFootConfig
        if (moduleConfig != null) {
            // Debug builds report to DEVELOPMENT, and every other build reports to PRODUCTION.
            val environment = if (isDebug) Environment.DEVELOPMENT else Environment.PRODUCTION
            val distributionType = PlatformsSdk.distributionType
            val bigFootConfiguration = config {
                api { submitUrl = moduleConfig.submitUrl }
                appSku = moduleConfig.appSku
                this.environment = environment
                this.distributionType = distributionType
                parameters = moduleConfig.parameters
                eventsBatchSendingInterval = moduleConfig.eventsBatchSendingInterval
                eventsBatchSize = moduleConfig.eventsBatchSize
                eventsBatchMaxSize = moduleConfig.eventsBatchMaxSize
                // An unset flag becomes false, so payloads without events are sent only when the
                // config sets this to true.
                sendPayloadWithoutEvents = moduleConfig.sendPayloadWithoutEvents ?: false
            }
            // The mute flag is assigned before BigFoot.init is called and also defaults to false
            // when unset.
            BigFoot.mute = moduleConfig.mute ?: false
            BigFoot.init(bigFootConfiguration, app)
        } else {
            Module.BigFoot.logModuleConfigAbsent()
        }
    }

    /**
     * testId becomes the experiment variant and ldTrackId becomes its id, under the Houston source
     * with a fixed source tag.
     */
    override fun setLdTrackId(ldTrackId: String, testId: String) {
        BigFoot.logEvent(
            ExperimentEvent(
                source = ExperimentSource.Houston,
                variant = testId,
                id = ldTrackId
            ).withSource("com.brivirel.bigfoot:2.58.2")
        )
    }
}
