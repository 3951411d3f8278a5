/*
 * Billing failure exception carrying a response type, an internal code, a debug message and an
 * optional pending intent; the message lists the first three.
 */
package com.cynolor.subscriptionkit.purchase

import android.app.PendingIntent

class BillingException(
    val responseType: BillingResult2,
    val internalResponseCode: Int,
    val debugMessage: String?,
    val pendingIntent: PendingIntent? = null)
    : Exception("BillingError: responseType=${responseType.name} " +
        "internalResponseCode=$internalResponseCode " +
        "debugMessage=$debugMessage") {


}
