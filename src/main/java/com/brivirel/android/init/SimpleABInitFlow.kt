/*
 * Validates the config, picks the entry that matches the SDK's distribution type and premium
 * configuration, and refuses to go on without a Houston config. It then starts eight modules and
 * subscribes to the attribution and reattribution streams, and starts Houston last. `initialized`
 * is set only inside the attribution callback, so the flow is finished only once an attribution is
 * emitted.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleABInitFlow : BaseInitFlow() {

    override fun init(configHolder: ConfigHolder) {
        Timber.d("SimpleABInitFlow begin")
        // An invalid config throws before any module starts.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }
        // `find` takes the first match, and a miss yields null. With a null here or below, the
        // `let` block is skipped, so no module starts and `initialized` stays false.
        val distributionConfig = configHolder.platformDistributionConfigs
            .find { it.distributionType == PlatformsSdk.distributionType }

        val config = distributionConfig?.configs?.find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }

        config?.let {

            // Without Houston, `return@let` leaves the block before any module starts, so
            // `initialized` stays false.
            if (!it.isHoustonEnabled()) {
                Timber.e("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
                return@let
            }

            Timber.d("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")
            // Houston is not in this list; it is started separately after the attribution
            // subscriptions are set up.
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

            // Initialization completes once the attribution arrives
            Timber.d("start waiting for attribution")
            // Adjust and TransactionManager use hard casts, while BigFoot uses a safe cast, so the
            // BigFoot call is skipped when its initializer is not a BigFootApi.
            PlatformsSdk.attributionForwarder
                .attributionSubject
                .subscribe(
                    { attribution ->
                        Timber.d("attribution is ready")
                        // The inner parameter is named `attribution`, so `it` here is still the
                        // selected config from `let`.
                        it.ldTrack = attribution.ldTrackId
                        Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track it to adjust")
                        (Module.Adjust.moduleInitializer as AdjustApi).trackLdTrackId(attribution.ldTrackId, config)
                        (Module.TransactionManager.moduleInitializer as TransactionManagerApi).setLdTrackId(attribution.ldTrackId)
                        // Only an initial attribution tags BigFoot with "on_start".
                        if (attribution.initial) {
                            (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(attribution.ldTrackId, "on_start")
                        }

                        // This runs on every attribution emission, not just the first.
                        initialized = true
                        Timber.d("initialization finished")
                    },
                    {
                        // Errors are only logged, so after an error `initialized` stays false.
                        Timber.e(it, "Error occurred during attribution forwarding")
                    }
                )

            // Here `it` is the reattribution event, not the config. This path neither updates
            // `ldTrack` nor touches `initialized`.
            PlatformsSdk.attributionForwarder
                .reattributionSubject
                .subscribe(
                    {
                        (Module.Adjust.moduleInitializer as AdjustApi).trackSubLdTrackId(it.ldTrackId, config)
                        (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(it.ldTrackId, "redistribute")
                    },
                    {
                        Timber.e(it, "Error occurred during reattribution forwarding")
                    }
                )

            Timber.d("Initializing Houston")
            it.initModuleIfExistWithConfig(Module.Houston)
        }
    }
}
