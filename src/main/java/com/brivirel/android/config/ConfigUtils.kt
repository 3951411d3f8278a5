package com.brivirel.android.config

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module

/**
 * Retrieve config for the current distribution type and premium configuration.
 */
fun ConfigHolder.config(): Config = platformDistributionConfigs
    ?.find { it.distributionType == PlatformsSdk.distributionType }!!
    .configs
    .find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!

/**
 * Retrieve config value by [key].
 */
fun ConfigHolder.byKey(key: String): String = appConfigs
    ?.find { it.distributionType == PlatformsSdk.distributionType }!!
    .configs
    .find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!
    .keys[key]!!

/**
 * A feature counts as enabled exactly when its config section is present.
 */
fun Config.isHoustonEnabled() = houstonConfig != null
fun Config.isBillingEnabled() = transactionManagerConfig != null

/**
 * Initialize module with specified init args.
 */
fun Config.initModuleIfExistWithConfig(
    module: Module,
    application: Application = AppContext.app,
) {
    // Modules without an initializer are skipped, and no init-flow events are emitted for them.
    module.moduleInitializer?.run {
        PlatformsSdk.run {
            // beforeInit is emitted before initModule and afterInit after it; if initModule
            // throws, afterInit is never emitted.
            initFlowProcessSubject.onNext(module.beforeInit)
            initModule(application, this@initModuleIfExistWithConfig)
            initFlowProcessSubject.onNext(module.afterInit)
        }
    }
}

/**
 * Modules are initialized in argument order, each with the default application.
 */
fun Config.initModulesIfExistWithConfig(vararg modules: Module) {
    modules.forEach {
        initModuleIfExistWithConfig(it)
    }
}

/**
 * Each [ValidConfig] has possibility for the list being empty.
 * When validate the config, the [DistributionConfig.configs] list should have at least one element
 * and all such elements should be valid to treat config as valid.
 */
fun DistributionConfig<ValidConfig>.isValid(): Boolean {
    return configs.isNotEmpty() && configs.all {
        it.isValid()
    }
}

/**
 * If [ConfigHolder.platformDistributionConfigs] is null or empty, or
 * any of [DistributionConfig.configs] is empty or has an invalid element, the whole config is invalid.
 */
fun ConfigHolder.isValid(): Boolean {
    // A null list counts as invalid instead of failing.
    val platformDistributionConfigs = platformDistributionConfigs ?: return false
    return platformDistributionConfigs.isNotEmpty() && platformDistributionConfigs.all {
        it.configs.isNotEmpty() && it.configs.all { config -> config.isValid() }
    }
}
