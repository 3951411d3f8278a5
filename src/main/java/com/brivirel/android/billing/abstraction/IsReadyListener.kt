/*
 * Neither callback carries data, so a failure gives no reason.
 */
package com.brivirel.android.billing.abstraction

/**
 * Told whether the billing client is connected and ready.
 */
interface IsReadyListener {

    fun onReady()

    fun onFail()
}
