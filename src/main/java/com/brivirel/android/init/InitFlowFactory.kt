/*
 * Chooses the init flow from the modules present, in priority order: Am4 first, then Houston with
 * TransactionManager, then TransactionManager alone. If none of these is present, it throws.
 */
package com.brivirel.android.init

import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleChecker

class InitFlowFactory {

    fun getInitFlow(): InitFlow =
        when {
            ModuleChecker.isModuleExists(Module.Am4) -> DefaultInitFlow()
            ModuleChecker.isModuleExists(Module.Houston) and ModuleChecker.isModuleExists(Module.TransactionManager) -> SimpleABInitFlow()
            ModuleChecker.isModuleExists(Module.TransactionManager) -> SimpleInitFlow()
            else -> throw RuntimeException("No modules to init, please add platforms modules to your project build.gradle")
        }
}
