package com.brivirel.android

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.IActivityHandler
import com.cynolor.grammatica.android.MainApplication
import start.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppStart
import start.DeviceApplication
import start.Host

/**
 * Pending: Adjust refuses to start without the INTERNET permission, which a device grants at
 * install and Robolectric does not; it passes once start.DeviceApplication grants the manifest's
 * requested permissions before Application.onCreate.
 */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class AdjustStartTest {

    @Test
    fun adjustStartsWithTheConfigsTokenInSandboxModeOnTheDebugHost() {
        AppStart.launch()
        val handler = Adjust.getDefaultInstance().javaClass.getDeclaredField("activityHandler")
            .apply { isAccessible = true }.get(Adjust.getDefaultInstance()) as IActivityHandler
        assertEquals("standintoken", handler.adjustConfig.appToken)
        assertEquals("sandbox", handler.adjustConfig.environment)
        assertEquals(Host.backend.url + "/", AdjustFactory.getBaseUrl())
    }
}
