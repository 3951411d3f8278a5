/*
 * App-side verified subscription. paymentProcessor defaults to "google", and data, product and
 * offerDetails default to null, so one can be built from the first five fields alone.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationBillingType,
    override val purposes: List<VerificationInAppPurpose>,
    override val paymentProcessor: String = "google",
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null,
    val offerDetails: SubscriptionOfferDetails? = null
) : Verification
