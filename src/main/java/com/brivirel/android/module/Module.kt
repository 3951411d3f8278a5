/*
 * Lists optional SDK modules, each tied to the class whose presence marks it and to two long
 * values, and lazily builds each module's initializer by reflection. A module counts only when
 * ModuleChecker can load its indicator class. If it can, the initializer comes from a per-constant
 * cache, or is built and then cached. Any failure to find or build it is logged and yields null,
 * so callers must handle a missing initializer.
 */
package com.brivirel.android.module

import java.util.concurrent.ConcurrentHashMap

import logging.Logger

enum class Module(
    val indicatorClass: String,
    val beforeInit: Long,
    val afterInit: Long
) {

    SessionTracker("com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer", 101L, 102L),

    Oem("com.brivirel.platforms.oem.OemModuleInitializer", 103L, 104L),

    Am4("com.brivirel.am4.Am4ModuleInitializer",105L,106L),

    Advertiser("com.brivirel.ads.OptimizerInitModule",107L,108L),

    Houston("com.brivirel.android.houston.HoustonModule",109L,110L),

    Adjust("com.brivirel.android.AdjustInitModule",111L,112L),

    Analytics("com.brivirel.android.AnalyticsModuleInitializer",113L,114L),

    TransactionManager("com.brivirel.android.transaction.manager.TransactionManagerInitializer", 115L, 116L),

    Answers("com.crashlytics.android.answers.Answers",117L,118L),

    Auth("com.brivirel.platforms.auth.AuthModule",119L,120L),

    Web("com.brivirel.android.web.WebModule",121L,122L),

    BigFoot("com.brivirel.bigfoot.BigFootModuleInitializer",123L,124L),

    Consent("com.brivirel.consent.ConsentModuleInitializer",125L,126L),

    DeviceInfo("com.brivirel.device.info.DeviceInfoModuleInitializer",127L,128L),

    Braze("com.brivirel.braze.BrazeModuleInitializer",129L,130L),

    Billing("com.brivirel.billing.client.BillingModule",131L,132L);

    /**
     * Each constant owns its own map, and only its own indicatorClass is used as a key, so the map
     * holds at most one entry.
     */
    private val initializerCache = ConcurrentHashMap<String, ModuleInitializer>()

    private fun fromCache(indicator: String) = initializerCache[indicator]

    /**
     * Needs an accessible no-argument constructor; a class that isn't a ModuleInitializer throws
     * ClassCastException, which the getter catches.
     */
    private fun instantiate(indicator: String) =
        Class.forName(indicator).newInstance() as ModuleInitializer

    val moduleInitializer: ModuleInitializer?
        get() {
            if (!ModuleChecker.isModuleExists(this)) {
                Logger.w("Load of module $indicatorClass failed - doesn't exist")
                return null
            }
            return try {
                fromCache(indicatorClass) ?: instantiate(indicatorClass).also {
                    initializerCache[indicatorClass] = it
                }
            } catch (e: Exception) {
                Logger.w("Load of module $indicatorClass failed")
                e.printStackTrace()
                null
            }
        }

    /**
     * Logs at error level, with the constant's name filling the %s placeholder.
     */
    fun logModuleConfigAbsent() {
        Logger.e(
            "%s module init failed. Module config is not provided. " +
                "Check your platforms sdk config json.",
            toString()
        )
    }
}
