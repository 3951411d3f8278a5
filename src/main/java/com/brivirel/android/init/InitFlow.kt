/*
 * Initialization contract: init defaults to PlatformsSdk.configHolder, and initialized reports
 * completion.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder

interface InitFlow {

    var initialized: Boolean

    fun init(configHolder: ConfigHolder = PlatformsSdk.configHolder)
}
