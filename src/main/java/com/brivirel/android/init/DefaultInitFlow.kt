/*
 * Selects the config matching the current distribution type and premium configuration, initializes
 * the listed modules and gives Am4 the interstitial API and billing bridge from the Advertiser and
 * Billing initializers. Without A/B test mode it completes at once. Otherwise initialized becomes
 * true only when the attribution subject delivers an ldTrackId, which is then sent to Adjust,
 * TransactionManager, Analytics, Am4 and BigFoot, while reattributions go to Adjust and BigFoot.
 */
package com.brivirel.android.init

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.BillingApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.Module
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class DefaultInitFlow : BaseInitFlow() {

    @SuppressLint("CheckResult")
    override fun init(configHolder: ConfigHolder) {
        Timber.d("DefaultInitFlow begin")

        // An invalid holder aborts with a RuntimeException before any module starts.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        val isCustomAbTest = infrastructureConfigProvider.isCustomABTest
        Timber.d("custom AB test is $isCustomAbTest")

        // The first match wins in both lookups, and no match at either level leaves config null.
        val distributionConfig = configHolder.platformDistributionConfigs.find {
            it.distributionType == PlatformsSdk.distributionType
        }
        val config = distributionConfig?.configs?.find {
            it.premiumConfiguration == PlatformsSdk.premiumConfiguration
        }

        // Leaves initialized false with no module started.
        if (config == null) {
            return
        }

        // Either flag is enough: Houston disabled but a custom test still gives true.
        val isAbTestModeEnabled = config.isHoustonEnabled() or isCustomAbTest

        Timber.d("Platforms SDK's A/B test mode is enabled: $isAbTestModeEnabled")

        Timber.d(
            "Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser " +
                "-> Adjust -> TransactionManager -> Auth -> Web"
        )
        config.initModulesIfExistWithConfig(
            Module.SessionTracker, Module.DeviceInfo, Module.Consent, Module.Analytics, Module.Braze,
            Module.BigFoot, Module.Am4, Module.Advertiser, Module.Adjust,
            Module.TransactionManager, Module.Auth, Module.Web
        )

        // Am4 gets the interstitial API only if the Advertiser initializer implements
        // InterstitialApi.
        Module.Advertiser.moduleInitializer.apply {
            if (this is InterstitialApi) {
                (Module.Am4.moduleInitializer as AppMessages4Api).setInterstitialApi(this)
            }
        }
        // A BillingApi initializer supplies Am4's billing bridge; otherwise none is set.
        Module.Billing.moduleInitializer.apply {
            if (this is BillingApi) {
                (Module.Am4.moduleInitializer as AppMessages4Api).setBillingBridge(provideBillingBridge())
            }
        }

        // Analytics gets null as the ldTrackId, and the flow completes synchronously.
        if (!isAbTestModeEnabled) {
            Timber.d("no AB Test")
            (Module.Analytics.moduleInitializer as AnalyticsApi).setLdTrackId(null)
            initialized = true
            Timber.d("initialization finished")
            return
        }

        // Declared early so the attribution handler can cancel the timer that is assigned below.
        var abTestWaitDisposable: Disposable? = null
        Timber.d("start waiting for attribution")
        // BehaviorSubject replays its latest value on subscribe, so an earlier attribution runs
        // this handler immediately.
        PlatformsSdk.attributionForwarder.attributionSubject
            .subscribe({ attribution ->
                Timber.d("attribution is ready")
                // On a synchronous replay this is still null, and the initialized check below then
                // skips the timer.
                abTestWaitDisposable?.dispose()
                config.ldTrack = attribution.ldTrackId
                Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track config to adjust")
                (Module.Adjust.moduleInitializer as AdjustApi).trackLdTrackId(attribution.ldTrackId, config)
                (Module.TransactionManager.moduleInitializer as TransactionManagerApi).setLdTrackId(attribution.ldTrackId)
                (Module.Analytics.moduleInitializer as AnalyticsApi).setLdTrackId(attribution.ldTrackId)
                (Module.Am4.moduleInitializer as AppMessages4Api).setLdTrackId(attribution.ldTrackId)

                // Only a first-launch attribution reaches BigFoot, as on_start; the safe cast
                // skips an initializer that is not a BigFootApi.
                if (attribution.initial) {
                    (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(attribution.ldTrackId, "on_start")
                }
                initialized = true
                Timber.d("initialization finished")
            }, { e -> Timber.e(e, "Error occurred during attribution forwarding") })

        // Reattributions leave initialized untouched, sending a sub id to Adjust and the source
        // redistribute to BigFoot.
        PlatformsSdk.attributionForwarder.reattributionSubject
            .subscribe(
                { attribution ->
                    (Module.Adjust.moduleInitializer as AdjustApi).trackSubLdTrackId(attribution.ldTrackId, config)
                    (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(attribution.ldTrackId, "redistribute")
                },
                { e -> Timber.e(e, "Error occurred during reattribution forwarding") }
            )

        // Houston is initialized after both subscriptions exist; a custom test starts the timer
        // instead, unless attribution was already replayed.
        if (!isCustomAbTest) {
            Timber.d("Initializing Houston")
            config.initModuleIfExistWithConfig(Module.Houston)
        } else if (!initialized) {
            // Reports a missing ldTrack value if the external A/B tool doesn't deliver one in time
            abTestWaitDisposable = Completable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // After 3000 ms without attribution, the error is thrown when isDebug is set
                    // and only logged otherwise.
                    if (infrastructureConfigProvider.isDebug) {
                        throw RuntimeException("LdTrack value was not provided from external AB test tool")
                    } else {
                        Timber.e("LdTrack value was not provided from external AB test tool")
                    }
                }
        }
    }
}
