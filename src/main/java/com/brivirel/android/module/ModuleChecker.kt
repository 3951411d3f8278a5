/*
 * Caches per module whether its indicator class loads, so the classpath is probed once per module;
 * the method is synchronized because EnumMap is not thread-safe.
 */
package com.brivirel.android.module

import java.util.EnumMap

import logging.Logger

object ModuleChecker {

    private val cache = EnumMap<Module, Boolean>(Module::class.java)

    private fun checkModule(module: Module) = try {
        Class.forName(module.indicatorClass)
        true
    } catch (e: Exception) {
        Logger.d(e)
        false
    }

    @Synchronized
    fun isModuleExists(module: Module) =
        cache[module] ?: checkModule(module).also { cache[module] = it }
}
