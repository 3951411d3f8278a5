/*
 * A caller obtains the bridge by calling provideBillingBridge on the initializer that implements
 * this interface.
 */
package com.brivirel.android.ext

import com.brivirel.android.billing.BillingBridge

/**
 * Implemented by a billing module initializer that hands the in-app messages module its bridge.
 */
interface BillingApi {
    fun provideBillingBridge(): BillingBridge
}
