/*
 * App-side result of a verification: non-null subscription and in-app lists, and the billing user.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.android.verification.data.user.BillingUser

@Keep
data class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>,
    val user: BillingUser
)
