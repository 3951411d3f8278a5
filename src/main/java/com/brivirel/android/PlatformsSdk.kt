/*
 * Starts the library once per process, then serves configuration lookups and reacts to runtime
 * changes. init records the application in AppContext and starts a background WebView user-agent
 * fetch. It then stores the provider and listener, builds configHolder and hands it to the chosen
 * init flow. The lateinit fields configHolder, infrastructureConfigProvider and
 * premiumConfiguration are first set by init, so byKey, currentConfig, notifyLdTrack,
 * onPremiumConfigurationChanged and the first read of distributionType need init to have run.
 * Later calls forward ldtrack values to the attribution forwarder or restart premium modules when
 * the premium configuration object changes.
 */
package com.brivirel.android

import android.app.Application
import android.webkit.WebSettings
import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.config.Config
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.config.byKey
import com.brivirel.android.config.config
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.ext.HoustonSimpleAttributionForwarder
import com.brivirel.android.ext.OemModuleApi
import com.brivirel.android.ext.WebModuleApi
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.init.DefaultPlatformsInfrastructureConfigProvider
import com.brivirel.android.init.InitFlowFactory
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.module.Module
import com.brivirel.android.verification.VerificationListener
import kotlin.concurrent.thread
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * An entry point that runs one of flows of the platforms library.
 * This object should be used for initialization of the library only.
 * For purpose to get configuration parameters you should use one of [byKey] or [config] functions.
 */
object PlatformsSdk {

    lateinit var configHolder: ConfigHolder

    lateinit var infrastructureConfigProvider: PlatformsInfrastructureConfigProvider
    var verificationListener: VerificationListener? = null
    lateinit var premiumConfiguration: PremiumConfiguration
    val attributionForwarder = HoustonSimpleAttributionForwarder()

    /**
     * Subject for the initialization flow process
     */
    val initFlowProcessSubject = PublishSubject.create<Long>()

    /**
     * This distribution type of application
     */
    val distributionType by lazy { resolveDistributionType(configHolder) }

    /**
     * Reached only through the lazy distributionType, so the OEM module is initialized as a side
     * effect the first time that value is read.
     */
    private fun detectOem(configHolder: ConfigHolder): Boolean {
        val oemModuleInitializer = Module.Oem.moduleInitializer
        val isOemBuild = if (oemModuleInitializer != null) {
            // Uses the first config of the first distribution entry, so both must be non-empty or
            // indexing throws.
            val config = configHolder.platformDistributionConfigs[0].configs[0]
            oemModuleInitializer.initModule(AppContext.app, config)
            (oemModuleInitializer as OemModuleApi).isOemBuild()
        } else {
            false
        }
        return isOemBuild
    }

    @JvmOverloads
    @Synchronized
    fun init(
        app: Application,
        verificationListener: VerificationListener? = null,
        infrastructureConfigProvider: PlatformsInfrastructureConfigProvider = DefaultPlatformsInfrastructureConfigProvider()
    ) {
        Timber.d("start Platforms initialization")
        // Once AppContext holds an application, every later call returns here, so the steps below
        // run at most once per process.
        if (AppContext.isInitialized()) {
            return
        }
        AppContext.init(app)
        Timber.d("AppContext is ready")
        initWebView()
        PlatformsSdk.infrastructureConfigProvider = infrastructureConfigProvider
        PlatformsSdk.verificationListener = verificationListener
        DevAnalyticsManager.isEnabled = infrastructureConfigProvider.isDevAnalyticsEnabled
        Timber.d("dev analytics enabled = ${DevAnalyticsManager.isEnabled}")
        configHolder = ConfigHolderFactory().getConfigHolder(infrastructureConfigProvider)
        infrastructureConfigProvider.onConfigParsed(configHolder)
        Timber.d("platforms config is parsed")
        // The template reads distributionType, which forces its lazy resolution here, after
        // configHolder and infrastructureConfigProvider are set; reading it before those
        // assignments would hit uninitialized lateinit fields.
        Timber.d("your distribution type is $distributionType")
        // This snapshot is the baseline that onPremiumConfigurationChanged compares against by
        // identity.
        premiumConfiguration = infrastructureConfigProvider.currentPremiumConfiguration
        Timber.d("your premium configuration is $premiumConfiguration")
        val initFlow = InitFlowFactory().getInitFlow()
        Timber.d("your initialization flow is $initFlow, start initialization ...")
        initFlow.init(configHolder)
    }

    private fun initWebView() {
        // Runs on a new thread so init does not wait for it; any exception is swallowed by
        // runCatching and the result is discarded.
        thread {
            runCatching { WebSettings.getDefaultUserAgent(AppContext.app) }
        }
    }

    private fun resolveDistributionType(configHolder: ConfigHolder): DistributionType {
        val distributionType = infrastructureConfigProvider.distribution
        // Only a GOOGLE distribution can become OEM, and only when the OEM module exists and
        // reports an OEM build; any other type is returned unchanged.
        if (distributionType == DistributionType.GOOGLE) {
            if (detectOem(configHolder)) return DistributionType.OEM
        }
        return distributionType
    }

    /**
     * Get param from some of platforms module
     *
     * @param key     name of param to find
     * @return param value
     */
    fun byKey(key: String): String {
        // Needs init to have set configHolder, otherwise reading the lateinit property throws.
        return configHolder.byKey(key)
    }

    /**
     * @return current platforms module configuration
     */
    fun currentConfig(): Config {
        return configHolder.config()
    }

    /**
     * Notifies houston about ldtrack
     */
    fun notifyLdTrack(ldTrack: String) {
        // The ldtrack value is forwarded only when the provider enables custom A/B tests;
        // otherwise it is dropped.
        if (infrastructureConfigProvider.isCustomABTest) {
            attributionForwarder.attributionSubject.onNext(SimpleAttribution(ldTrack))
        }
    }

    /**
     * Checks premium configuration change and restarts premium modules if needed
     */
    fun onPremiumConfigurationChanged(productId: String? = null) {
        val currentPremiumConfiguration = infrastructureConfigProvider.currentPremiumConfiguration
        // Identity, not equality: a newly created but equal configuration object still counts as a
        // change and triggers the restarts below.
        if (premiumConfiguration === currentPremiumConfiguration) {
            return
        }
        Timber.d("premium configuration change requested: $premiumConfiguration -> $currentPremiumConfiguration")
        premiumConfiguration = currentPremiumConfiguration
        // The product id reaches the Am4 module only when both the module and the id are present,
        // while the Web module restarts whether or not an id was given.
        Module.Am4.moduleInitializer?.let {
            productId?.let { id -> (it as AppMessages4Api).setProductId(id) }
        }
        Module.Web.moduleInitializer?.let {
            (it as WebModuleApi).restart(AppContext.app)
        }
    }
}
