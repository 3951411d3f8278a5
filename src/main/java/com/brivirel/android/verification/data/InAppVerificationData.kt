/*
 * Purchase data for an in-app verification: buy time, order ID and an optional payload.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val payload: String?
) : VerificationData
