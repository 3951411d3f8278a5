/*
 * getId may return null, so callers must handle a missing id.
 */
package com.brivirel.android.billing.abstraction.init.ads

import android.content.Context

/**
 * Reads the advertising id of the store's services (Google Play or Huawei).
 */
interface AdvertisingClient {

    fun getId(context: Context): String?

    fun isLimitAdTrackingEnabled(context: Context): Boolean
}
