/*
 * Immutable in-app purchase verification; paymentProcessor defaults to "google", and data and
 * product default to null.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationBillingType,
    override val purposes: List<VerificationInAppPurpose>,
    override val paymentProcessor: String = "google",
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null
) : Verification
