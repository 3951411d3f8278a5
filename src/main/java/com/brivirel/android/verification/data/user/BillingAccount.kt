/*
 * Describes one billing account by its id and billing type, with a source app that may be null.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

import com.brivirel.android.verification.data.VerificationBillingType

@Keep
data class BillingAccount(
    val id: String,
    val billingType: VerificationBillingType,
    val sourceApp: String?
)
