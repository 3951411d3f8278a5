package com.brivirel.android.init

import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.verification.analytics.DefaultVerificationToTrackSelector
import com.brivirel.android.verification.analytics.VerificationToTrackSelector

/**
 * Every member has a default, so implementers override only what differs.
 */
interface PlatformsInfrastructureConfigProvider {

    /**
     * Defaults: platforms_config.json, free tier, Google distribution, non-debug, dev analytics
     * off, server encryption on.
     */
    fun getConfigAssetPath(): String = "platforms_config.json"

    val currentPremiumConfiguration: PremiumConfiguration
        get() = PremiumConfiguration.FREE

    val isCustomABTest: Boolean
        get() = false

    val distribution: DistributionType
        get() = DistributionType.GOOGLE

    val isDebug: Boolean
        get() = false

    val isDevAnalyticsEnabled: Boolean
        get() = false

    val isServerEncryptionEnabled: Boolean
        get() = true

    fun verificationToTrackSelector(): VerificationToTrackSelector = DefaultVerificationToTrackSelector()

    /**
     * Called with the parsed config before the modules start; the app may point its server URLs
     * elsewhere (a debug server). By default the config stays as parsed.
     */
    fun onConfigParsed(configHolder: ConfigHolder) {}
}
