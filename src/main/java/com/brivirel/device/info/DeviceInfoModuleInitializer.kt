/*
 * Module hook whose sole step is starting UserInfo's subscription that refreshes the region on
 * session events.
 */
package com.brivirel.device.info

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

@Keep
class DeviceInfoModuleInitializer : ModuleInitializer {
    override fun initModule(app: Application, config: Config) {
        UserInfo.init()
    }
}
