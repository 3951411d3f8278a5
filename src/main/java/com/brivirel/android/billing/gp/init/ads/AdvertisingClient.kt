/*
 * Answers the abstraction's advertising queries by reading Google Play services' advertising ID
 * info. Each call fetches that info again, and the library call blocks, so callers must stay off
 * the main thread.
 */
package com.brivirel.android.billing.gp.init.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

class AdvertisingClient : com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient {

    /**
     * Play services being unavailable or needing repair, and I/O failures, reach the caller
     * uncaught.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    override fun isLimitAdTrackingEnabled(context: Context): Boolean {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
    }

    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    override fun getId(context: Context): String? {
        // The ID can be null, so the nullable return type is kept.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
