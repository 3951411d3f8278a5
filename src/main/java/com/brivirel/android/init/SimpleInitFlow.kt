/*
 * Validates the config and picks the entry for the SDK's distribution type and premium
 * configuration. It then starts eight modules and marks itself initialized at once, with no
 * Houston and no wait for attribution.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isValid
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleInitFlow : BaseInitFlow() {
    override fun init(configHolder: ConfigHolder) {
        Timber.d("SimpleInitFlow begin")
        // An invalid config throws before any module starts.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }
        val distributionConfig = configHolder.platformDistributionConfigs
            .find { it.distributionType == PlatformsSdk.distributionType }
        // If either lookup finds nothing, the block below is skipped and `initialized` stays
        // false.
        val config = distributionConfig?.configs?.find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }

        Timber.d("Platforms SDK's A/B test mode is enabled: false")
        config?.let {
            Timber.d("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web")
            it.initModulesIfExistWithConfig(
                Module.SessionTracker,
                Module.DeviceInfo,
                Module.Consent,
                Module.Braze,
                Module.BigFoot,
                Module.Adjust,
                Module.TransactionManager,
                Module.Web
            )
            // This is set right after module start-up; nothing waits for attribution.
            initialized = true
        }
    }
}
