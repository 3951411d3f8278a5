/*
 * initModule receives the Application and the whole parsed Config, so each module reads its own
 * section from it.
 */
package com.brivirel.android.module

import android.app.Application
import com.brivirel.android.config.Config

/**
 * Starts one module of the platforms SDK with the parsed config. Each module names its
 * implementation in [Module]; the init flow creates it by reflection.
 */
interface ModuleInitializer {

    fun initModule(app: Application, config: Config)
}
