/*
 * Base init flow that starts uninitialized and captures the application and infrastructure config
 * provider from global SDK objects when constructed.
 */
package com.brivirel.android.init

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk

abstract class BaseInitFlow : InitFlow {

    override var initialized: Boolean = false
    val app: Application = AppContext.app
    val infrastructureConfigProvider = PlatformsSdk.infrastructureConfigProvider
}
