/*
 * Holds one purchase in a billing-neutral form: its type, identifiers, billing type and purposes.
 * WebClient builds these from web purchases and leaves the fields it lacks null.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.data.BillingType

data class PurchaseData(
    val type: PurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val productId: String,
    val bundleId: String?,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean,
    val billingType: BillingType,
    val purposes: List<InAppPurpose>,
    val subscriptionId: String?
)
