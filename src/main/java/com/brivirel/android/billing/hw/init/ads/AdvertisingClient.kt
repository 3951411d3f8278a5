/*
 * Implements the shared advertising client contract by querying the HMS AdvertisingIdClient for
 * the device's advertising ID and its limit-ad-tracking flag.
 */
package com.brivirel.android.billing.hw.init.ads

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import java.io.IOException

class AdvertisingClient : com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient {

    @Throws(IOException::class)
    override fun getId(context: Context): String? {
        // Each call fetches a new info object instead of caching it, and any IOException reaches
        // the caller.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }

    @Throws(IOException::class)
    override fun isLimitAdTrackingEnabled(context: Context): Boolean {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
    }
}
